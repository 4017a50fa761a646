/*
 * Robolectric tests of StickerView's touch handling. JUnit makes a new instance for each test, so
 * each test gets its own activity and a 300 x 300 view laid out by hand. Touches are built as
 * MotionEvents and dispatched straight to the view. Results are read from the sticker's corners,
 * rounded, in the order top-left, top-right, bottom-left, bottom-right as x, y pairs.
 */
package com.ixritro.stickerview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sticker.DrawableSticker
import sticker.StickerIcon

@RunWith(RobolectricTestRunner::class)
class StickerViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A 300 x 300 view; each sticker is 100 x 100, centred at (150, 150). */
    private val view = StickerView(activity, null).apply { layout(0, 0, 300, 300) }

    /**
     * A sticker added later lies on top of the earlier ones, as the first test relies on.
     */
    private fun sticker() = DrawableSticker(BitmapDrawable(activity.resources, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        .also { view.addSticker(it, StickerView.POSITION_CENTER) }

    /**
     * The actions used are 0 for down, 2 for move and 1 for up.
     */
    private fun touch(action: Int, x: Number, y: Number) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))

    /**
     * Returns only whether the down was taken. Without an end point, the swipe is a tap.
     */
    private fun swipe(x0: Number, y0: Number, x1: Number = x0, y1: Number = y0): Boolean =
        touch(0, x0, y0).also { touch(2, x1, y1); touch(1, x1, y1) }

    /**
     * Pointer ids are 0 and 1. xy holds x, y for each pointer in turn.
     */
    private fun two(action: Int, vararg xy: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2,
        Array(2) { MotionEvent.PointerProperties().apply { id = it } },
        Array(2) { MotionEvent.PointerCoords().apply { x = xy[it * 2]; y = xy[it * 2 + 1] } }, 0, 0, 1f, 1f, 0, 0, 0, 0))

    private fun corners(s: DrawableSticker) = s.corners().map { Math.round(it) }.toIntArray()

    @Test
    fun touchTakesTopmostStickerUnderFingerAndPassesOthersThrough() {
        val under = sticker()
        val top = sticker()
        // A 20 px drag from the centre moves the top sticker's top-left corner from (100, 100) to
        // (120, 100).
        assertTrue(swipe(150, 150, 170, 150))
        assertArrayEquals(intArrayOf(120, 100), corners(top).sliceArray(0..1))
        assertArrayEquals(intArrayOf(100, 100), corners(under).sliceArray(0..1))
        // Only the lower sticker is under x 110 now.
        swipe(110, 150, 110, 180)
        assertArrayEquals(intArrayOf(100, 130), corners(under).sliceArray(0..1))
        // Neither point lies on a sticker, so the down is refused.
        assertFalse(swipe(20, 20) || swipe(280, 150))
    }

    @Test
    fun twoFingersScaleAndRotateAboutTheirMidpoint() {
        val s = sticker()
        // The fingers start 40 apart at midpoint (150, 150) and end 80 apart, vertical, at the
        // same midpoint. The top-left corner sits (-50, -50) from the centre. Doubled, it is
        // (-100, -100), and turned 90 degrees it is (100, -100), giving (250, 50).
        touch(0, 130, 150)
        two(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130f, 150f, 170f, 150f)
        // Twice as far apart and turned a quarter clockwise.
        two(MotionEvent.ACTION_MOVE, 150f, 110f, 150f, 190f)
        assertArrayEquals(intArrayOf(250, 50), corners(s).sliceArray(0..1))
    }

    @Test
    fun iconsAtCornersActOnTheSelectedSticker() {
        val s = sticker()
        val icon = { event: StickerIconEvent, gravity: Int ->
            StickerIcon(BitmapDrawable(activity.resources, Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)), gravity).apply { iconEvent = event }
        }
        view.setIcons(listOf(icon(DeleteIconEvent(), 0), icon(FlipHorizontallyEvent(), 1), icon(ScaleIconEvent(), 3)))
        // Dragging the scale icon from (200, 200) to (250, 250) doubles the size about the centre.
        swipe(200, 200, 250, 250)
        // The corners now lie 100 from the centre on each side.
        assertArrayEquals(intArrayOf(50, 50, 250, 50, 50, 250, 250, 250), corners(s))
        // Lifted away from the delete icon: kept.
        swipe(50, 50, 150, 150)
        // Hidden icons take no touch; the sticker is still selected and dragged instead.
        view.hideIcons = true
        swipe(50, 50, 52, 50)
        // The 2 px drag moves the left edge from 50 to 52.
        assertEquals(52, corners(s)[0])
        view.showBorder = true
        swipe(52, 50)
        assertFalse(swipe(150, 150))
    }

    @Test
    fun lockedViewTakesNoTouch() {
        val s = sticker()
        // A locked view refuses the down, and the sticker's top-left stays at (100, 100).
        view.locked = true
        assertFalse(swipe(150, 150, 200, 200))
        assertEquals(100, corners(s)[0])
    }
}
