package sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.ixritro.stickerview.StickerIconEvent

/**
 * A handle drawn at one corner of the selected sticker: gravity 0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right. [x] and [y] are its centre, set by the view when it places it.
 */
class StickerIcon(val drawable: Drawable?, val gravity: Int) {
    var iconEvent: StickerIconEvent? = null
    var x = 0f
    var y = 0f
    val radius = (drawable?.intrinsicWidth ?: 0) / 2f

    fun draw(canvas: Canvas) {
        drawable?.setBounds((x - radius).toInt(), (y - radius).toInt(), (x + radius).toInt(), (y + radius).toInt())
        drawable?.draw(canvas)
    }

    fun contains(px: Float, py: Float): Boolean =
        (px - x) * (px - x) + (py - y) * (py - y) <= radius * radius
}
