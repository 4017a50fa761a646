package com.ixritro.gardenphotoframes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is drawn with an outline: a second text view, built from the same
 * attributes and painted as a stroke, is laid out with it and drawn underneath. The outline has
 * its own text and gravity; on each measure it takes this view's text if they differ.
 */
class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val outlineTextView = AppCompatTextView(context, attrs)

    init {
        outlineTextView.paint.strokeWidth = 3 * resources.displayMetrics.density
        outlineTextView.paint.style = Paint.Style.STROKE
        outlineTextView.gravity = gravity
    }

    fun setStrokeColor(color: Int) {
        outlineTextView.setTextColor(color)
        invalidate()
    }

    fun setStrokeGravity(gravity: Int) {
        outlineTextView.gravity = gravity
        invalidate()
    }

    fun setStrokeText(text: CharSequence?) {
        outlineTextView.text = text
        requestLayout()
        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        outlineTextView.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (outlineTextView.text.toString() != text.toString()) {
            outlineTextView.text = text
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outlineTextView.layout(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        outlineTextView.draw(canvas)
        super.onDraw(canvas)
    }
}
