package com.ixritro.cropimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * CropImage's view: the image fitted into the view, and over it the largest frame of the asked
 * aspect that fits in the image. A drag moves the frame, never past the image's edges.
 */
class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    private var aspectX = 1
    private var aspectY = 1
    private val imageRect = RectF()
    private val frame = RectF()
    private val framePaint = Paint()
    private var lastX = 0f
    private var lastY = 0f

    init {
        framePaint.style = Paint.Style.STROKE
        framePaint.color = Color.WHITE
        framePaint.strokeWidth = 3f
    }

    fun setImage(bitmap: Bitmap, aspectX: Int, aspectY: Int) {
        this.bitmap = bitmap
        this.aspectX = aspectX
        this.aspectY = aspectY
        placeFrame()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeFrame()
    }

    private fun placeFrame() {
        val b = bitmap ?: return
        if (width == 0 || height == 0) return
        val scale = min(width / b.width.toFloat(), height / b.height.toFloat())
        val iw = b.width * scale
        val ih = b.height * scale
        imageRect.set((width - iw) / 2, (height - ih) / 2, (width + iw) / 2, (height + ih) / 2)
        var fw = iw
        var fh = fw * aspectY / aspectX
        if (fh > ih) {
            fh = ih
            fw = fh * aspectX / aspectY
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        canvas.drawBitmap(b, null, imageRect, null)
        canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = max(imageRect.left - frame.left, min(event.x - lastX, imageRect.right - frame.right))
            val dy = max(imageRect.top - frame.top, min(event.y - lastY, imageRect.bottom - frame.bottom))
            frame.offset(dx, dy)
            invalidate()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    /** The part of the image under the frame, at the image's own resolution. */
    fun croppedBitmap(): Bitmap {
        val b = bitmap!!
        val scale = b.width / imageRect.width()
        val x = ((frame.left - imageRect.left) * scale).toInt().coerceIn(0, b.width - 1)
        val y = ((frame.top - imageRect.top) * scale).toInt().coerceIn(0, b.height - 1)
        val w = (frame.width() * scale).toInt().coerceIn(1, b.width - x)
        val h = (frame.height() * scale).toInt().coerceIn(1, b.height - y)
        return Bitmap.createBitmap(b, x, y, w, h)
    }
}
