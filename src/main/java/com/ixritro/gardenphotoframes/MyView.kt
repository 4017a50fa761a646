package com.ixritro.gardenphotoframes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.DiscretePathEffect
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The finger-drawing layer over the photo of DrawActivity and Draw2Activity. Strokes go into a
 * transparent bitmap of the view's size, so the photo behind shows wherever nothing is drawn.
 */
class MyView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private val path = Path()
    private var drawBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null
    private var erasing = false
    private var lastX = 0f
    private var lastY = 0f

    /** A round-ended stroke in the style of mode 1, the mode both screens start in. */
    fun initDrawing() {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        applyStyleMode1()
    }

    // The eight styles of the style list (mode 4 is never set).
    fun applyStyleMode0() = brush(Color.BLACK, 6f)
    fun applyStyleMode1() = brush(Color.RED, 12f)
    fun applyStyleMode2() = brush(Color.BLUE, 24f)
    fun applyStyleMode3() = brush(Color.rgb(0, 160, 0), 12f, effect = DashPathEffect(floatArrayOf(30f, 20f), 0f))
    fun applyStyleMode5() = brush(Color.YELLOW, 16f, mask = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL))
    fun applyStyleMode6() = brush(Color.MAGENTA, 10f, effect = DashPathEffect(floatArrayOf(1f, 20f), 0f))
    fun applyStyleMode7() = brush(Color.CYAN, 30f, alpha = 110)
    fun applyStyleMode8() = brush(Color.rgb(255, 120, 0), 8f, effect = DiscretePathEffect(6f, 4f))

    /** The Erase button: strokes from now on wipe the drawing, down to the photo. */
    fun eraser() {
        brush(Color.TRANSPARENT, 40f)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        erasing = true
    }

    /** The Clean button: removes everything drawn. */
    fun clear() {
        drawBitmap?.eraseColor(Color.TRANSPARENT)
        invalidate()
    }

    private fun brush(color: Int, width: Float, effect: PathEffect? = null, mask: MaskFilter? = null, alpha: Int = 255) {
        paint.color = color
        paint.alpha = alpha
        paint.strokeWidth = width
        paint.pathEffect = effect
        paint.maskFilter = mask
        paint.xfermode = null
        erasing = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawCanvas = Canvas(drawBitmap!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        // The stroke under the finger shows on top until it is lifted; the eraser works in the
        // bitmap at once.
        if (!erasing) canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                if (erasing) drawCanvas?.drawPath(path, paint)
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                drawCanvas?.drawPath(path, paint)
                path.reset()
            }
        }
        lastX = x
        lastY = y
        invalidate()
        return true
    }
}
