/*
 * Checks the photo collage editor through its rendered pixels. A 120 x 160 blue pick is placed
 * centred on background 4, with a border and icons at its corners, and touches on the photo or its
 * corners move, flip or delete it. Each test reaches the editor from the launcher through the
 * background list and renders layoutForSaving. Pixels at offsets from the sticker view's centre
 * are compared against the corner at (5, 5), which shows the background. The save test then reads
 * the JPEG that the next button writes to the cache.
 */
package com.ixritro.gardenphotoframes

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageFlowTest {
    /** Home → Photo Collage → background 4 → Photo → [pick] (120 x 160, centred at cx, cy). */
    private fun collage(pick: Intent = AppFlow.pickedImage(Color.BLUE, 120, 160)): PhotoCollageActivity {
        val main = AppFlow.startApp()
        AppFlow.click(main, R.id.photo_collage_btn)
        val bg = AppFlow.next(main) as BgActivity
        // Position 3 is the fourth background. Scrolling and idling first makes sure its view
        // holder is laid out before the click.
        bg.frameRecyclerView.scrollToPosition(3)
        AppFlow.idle()
        bg.frameRecyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val collage = AppFlow.next(bg) as PhotoCollageActivity
        AppFlow.click(collage, R.id.photoBtn)
        AppFlow.answer(collage, pick)
        return collage
    }

    private val PhotoCollageActivity.cx get() = stickerview.width / 2
    private val PhotoCollageActivity.cy get() = stickerview.height / 2

    /** A finger down at ([x0], [y0]), moved to ([x1], [y1]) and lifted there. */
    private fun PhotoCollageActivity.swipe(x0: Int, y0: Int, x1: Int = x0, y1: Int = y0) {
        // Action codes 0, 2 and 1 are MotionEvent's DOWN, MOVE and UP. With no end point given,
        // down and up fall on the same spot, which makes a tap.
        for ((action, x, y) in listOf(Triple(0, x0, y0), Triple(2, x1, y1), Triple(1, x1, y1))) {
            stickerview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
        }
        AppFlow.idle()
    }

    private fun PhotoCollageActivity.pixel(x: Int, y: Int) = AppFlow.render(layoutForSaving).getPixel(x, y)
    private fun blue(p: Int) = Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60
    /** The background (or the photo's white edge): not a dark border line, not a red icon. */
    private fun light(p: Int) = Color.red(p) > 150 && Color.green(p) > 150

    @Test
    fun pickedPhotoIsCentredOverBackground4() {
        val c = collage()
        assertEquals(R.drawable.portrait_bg_04, shadowOf(c.frame.background).createdFromResId)
        // Offsets of 45 px across and 65 px down fall inside the 60 x 80 half-size of the photo;
        // the vertical offset scales d by 65/45, so -45 gives -65.
        for (d in listOf(-45, 45)) {
            assertTrue(blue(c.pixel(c.cx + d, c.cy)))
            assertTrue(blue(c.pixel(c.cx, c.cy + d * 65 / 45)))
        }
        // Offsets of 66 px across and 86 px down lie past the photo's half-size, so they must
        // match the background corner.
        for (d in listOf(-66, 66)) {
            assertEquals(c.pixel(5, 5), c.pixel(c.cx + d, c.cy))
            assertEquals(c.pixel(5, 5), c.pixel(c.cx, c.cy + d * 86 / 66))
        }
    }

    @Test
    fun dragMovesPhoto() {
        val c = collage()
        // Dragging by (40, 30) moves the photo's right side from cx+60 to cx+100, so cx+85 turns
        // blue. Its old left part at cx-45 is left uncovered.
        c.swipe(c.cx, c.cy, c.cx + 40, c.cy + 30)
        assertTrue(blue(c.pixel(c.cx + 85, c.cy + 30)))
        assertFalse(blue(c.pixel(c.cx - 45, c.cy)))
    }

    @Test
    fun flipIconMirrorsPhoto() {
        // Left half blue, right half black.
        val pick = AppFlow.pickedImage(Color.BLACK, 120, 160)
        val file = File(pick.data!!.path!!)
        val image = BitmapFactory.decodeFile(file.path).copy(Bitmap.Config.ARGB_8888, true)
        Canvas(image).drawRect(0f, 0f, 60f, 160f, Paint().apply { color = Color.BLUE })
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val c = collage(pick)
        assertTrue(blue(c.pixel(c.cx - 30, c.cy)))
        // A tap at (cx+60, cy-80), the photo's top-right corner, hits the flip icon; afterwards
        // the blue half is on the right.
        c.swipe(c.cx + 60, c.cy - 80)
        assertTrue(blue(c.pixel(c.cx + 30, c.cy)))
        assertFalse(blue(c.pixel(c.cx - 30, c.cy)))
    }

    @Test
    fun deleteIconRemovesPhoto() {
        val c = collage()
        // A tap at the top-left corner (cx-60, cy-80) removes the photo, so the centre then shows
        // the background.
        c.swipe(c.cx - 60, c.cy - 80)
        assertEquals(c.pixel(5, 5), c.pixel(c.cx, c.cy))
    }

    @Test
    fun saveWritesBackgroundAndPhotoWithoutBorderOrIconsThenOpensEffects() {
        val c = collage()
        // On screen the top edge at cy-80 is not light, because the border is drawn there; the
        // saved file must show background instead.
        assertFalse(light(c.pixel(c.cx, c.cy - 80)))
        AppFlow.click(c, R.id.nextBtn)
        // The saved width equals layoutForSaving's width, so saved pixels share screen coordinates
        // with cx and cy.
        val saved = BitmapFactory.decodeFile(File(c.cacheDir, "temp_photo1.jpg").path)
        assertEquals(c.layoutForSaving.width, saved.width)
        assertTrue(blue(saved.getPixel(c.cx, c.cy)))
        assertTrue(light(saved.getPixel(5, 5)))
        // Where the top border line and the delete icon were drawn on screen.
        assertTrue(light(saved.getPixel(c.cx, c.cy - 80)))
        assertTrue(light(saved.getPixel(c.cx - 70, c.cy - 80)))
        assertTrue(AppFlow.next(c) is EffectActivity)
    }
}
