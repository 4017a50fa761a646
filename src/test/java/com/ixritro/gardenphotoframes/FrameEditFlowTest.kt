/*
 * Drives the photo-frame flow under Robolectric with native graphics, from the home screen through
 * frame selection into PhotoFrameEditActivity with a grey gallery image picked. Each test builds
 * its own editor through openWithPhoto, then works its buttons, panels, touches and seek bars.
 * Results are checked in rendered or saved pixels, in the photo view's image matrix, or in which
 * activity is started next. The frame panel opens with frameBtn, and nextBtn writes
 * temp_photo1.jpg to the cache directory.
 */
package com.ixritro.gardenphotoframes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameEditFlowTest {
    /**
     * Grey photo colour; the brightness test expects each channel to go from 100 to 200 at seek
     * bar progress 100.
     */
    private val grey = Color.rgb(100, 100, 100)

    /** Home -> Photo Frame -> frame 3 -> a grey photo picked from the gallery. */
    private fun openWithPhoto(): PhotoFrameEditActivity {
        val main = AppFlow.startApp()
        AppFlow.click(main, R.id.photo_frame_btn)
        val frames = AppFlow.next(main)
        AppFlow.clickItem(frames.findViewById(R.id.frameRecyclerView), 2)
        val edit = AppFlow.next(frames) as PhotoFrameEditActivity
        // Item position 2 of the selection list must hand the editor garden_portrait_03 under the
        // "frameid" extra.
        assertEquals(R.drawable.garden_portrait_03, edit.intent.getIntExtra("frameid", 0))
        AppFlow.click(edit, R.id.photoBtn)
        AppFlow.answer(edit, AppFlow.pickedImage(grey))
        return edit
    }

    /**
     * Reads the photo view's own bitmap at (150, 200), so brightness is checked on the edited
     * photo rather than on the rendered screen.
     */
    private fun photoPixel(edit: PhotoFrameEditActivity) =
        (edit.photo.drawable as BitmapDrawable).bitmap.getPixel(150, 200)

    @Test
    fun pickShowsPhotoInFrameAndCancelledPickKeepsIt() {
        val edit = openWithPhoto()
        val shown = AppFlow.render(edit.layoutSaving)
        // (20, 200) falls on the frame and (150, 200) inside its opening, where the photo shows
        // through.
        AppFlow.assertColor(Color.rgb(140, 140, 42), shown.getPixel(20, 200))
        AppFlow.assertColor(grey, shown.getPixel(150, 200))
        val drawable = edit.photo.drawable
        AppFlow.click(edit, R.id.photoBtn)
        AppFlow.answer(edit, null, Activity.RESULT_CANCELED)
        // A cancelled gallery answer must leave the very same drawable object in place, not a
        // reloaded copy.
        assertSame(drawable, edit.photo.drawable)
    }

    @Test
    fun dragMovesPhotoAndClosesPanel() {
        val edit = openWithPhoto()
        AppFlow.click(edit, R.id.frameBtn)
        assertEquals(View.VISIBLE, edit.frameLayout.visibility)
        val t = SystemClock.uptimeMillis()
        // Down at (100, 100), then a move to (130, 90): the photo's matrix must translate by (30,
        // -10), read from the MTRANS_X and MTRANS_Y slots 2 and 5.
        edit.layoutSaving.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        edit.layoutSaving.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 130f, 90f, 0))
        val values = FloatArray(9)
        edit.photo.imageMatrix.getValues(values)
        assertEquals(30f, values[2], 0.01f)
        assertEquals(-10f, values[5], 0.01f)
        // The drag also hides the frame panel that frameBtn opened.
        assertEquals(View.GONE, edit.frameLayout.visibility)
    }

    @Test
    fun brightnessRaisesPhotoPixels() {
        val edit = openWithPhoto()
        AppFlow.assertColor(grey, photoPixel(edit))
        AppFlow.click(edit, R.id.brightBtn)
        assertEquals(View.VISIBLE, edit.brightnessLayout.visibility)
        edit.findViewById<SeekBar>(R.id.brightseekbar).progress = 100
        AppFlow.assertColor(Color.rgb(200, 200, 200), photoPixel(edit))
    }

    @Test
    fun panelFrameReplacesFrameAndSaveWritesFramedPhoto() {
        val edit = openWithPhoto()
        AppFlow.click(edit, R.id.frameBtn)
        // Position 4 in the editor's own panel list replaces the frame chosen on the selection
        // screen.
        AppFlow.clickItem(edit.findViewById(R.id.frameRecyclerview), 4)
        AppFlow.click(edit, R.id.nextBtn)
        assertEquals(EffectActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        val saved: Bitmap = BitmapFactory.decodeFile(File(edit.cacheDir, "temp_photo1.jpg").path)
        // The saved JPEG has the width of layoutSaving. At (20, 200) the new frame's colour
        // replaces the earlier one, while the photo stays grey.
        assertEquals(edit.layoutSaving.width, saved.width)
        AppFlow.assertColor(Color.rgb(42, 140, 42), saved.getPixel(20, 200))
        AppFlow.assertColor(grey, saved.getPixel(150, 200))
    }
}
