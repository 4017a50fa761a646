package sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

/**
 * A drawable at its own size, placed on the view by its own [matrix]. A flipped sticker is drawn
 * mirrored inside the same place, so its corners (and the icons on them) stay where they were.
 */
class DrawableSticker(val drawable: Drawable) {
    val matrix = Matrix()
    var flipped = false
    val width get() = drawable.intrinsicWidth
    val height get() = drawable.intrinsicHeight

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        if (flipped) {
            canvas.scale(-1f, 1f, width / 2f, height / 2f)
        }
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** The corners on the view as x, y pairs: top-left, top-right, bottom-left, bottom-right. */
    fun corners(): FloatArray {
        val points = floatArrayOf(0f, 0f, width.toFloat(), 0f, 0f, height.toFloat(), width.toFloat(), height.toFloat())
        matrix.mapPoints(points)
        return points
    }

    /** The centre on the view as an x, y pair. */
    fun centre(): FloatArray {
        val point = floatArrayOf(width / 2f, height / 2f)
        matrix.mapPoints(point)
        return point
    }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) {
            return false
        }
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] >= 0f && point[0] <= width && point[1] >= 0f && point[1] <= height
    }
}
