/*
 * Exercises the two drawing screens. DrawActivity takes a background from the gallery or the
 * camera through the crop screen, draws strokes on its drawing view in a chosen style, erases or
 * clears them, and saves. Draw2Activity draws over tempsave1.jpg, writes the result to the gallery
 * and then opens PhotoActivity. Activities are built directly from an intent, results are handed
 * back with Robolectric's receiveResult, and outcomes are read from rendered pixels, the
 * background drawable and the started intents. FileProvider roots are cleared before each test
 * because the camera output Uri goes through the app's provider.
 */
package com.ixritro.gardenphotoframes

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.cropimage.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetFileProviderRoots() = AppFlow.forgetFileProviderRoots()

    /**
     * Builds, starts and resumes cls with an explicit intent, then runs whatever its setup posted
     * to the main looper.
     */
    private fun <T : Activity> start(cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(app, cls)).setup().get().also { AppFlow.idle() }

    /**
     * Down, move and up at event times 0, 10 and 20 ms, with a single move straight from (x1, y1)
     * to (x2, y2).
     */
    private fun drag(view: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0))
    }

    /** A picture of [color], its left half red when [redLeft]. */
    private fun picture(out: OutputStream, color: Int, redLeft: Boolean = false) {
        // 300 x 200 gives a 3:2 landscape picture; the crop test relies on its left 150 columns
        // being red.
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        if (redLeft) for (x in 0 until 150) for (y in 0 until 200) bitmap.setPixel(x, y, Color.RED)
        // PNG is lossless, so the colours stay exact. use closes the stream, including a provider
        // stream from openOutputStream.
        out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Looks the button up in the latest AlertDialog's own view, so it reads whichever dialog
     * opened last.
     */
    private fun dialogButton(id: Int) = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<Button>(id)
    private fun background(activity: Activity) = (activity.findViewById<ImageView>(R.id.photo).background as BitmapDrawable).bitmap
    private fun isRed(p: Int) = Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60
    private fun isBlue(p: Int) = Color.blue(p) > 200 && Color.red(p) < 60

    /** Answers the camera with a blue picture written through its output Uri; returns the crop request. */
    private fun cameraShot(draw: DrawActivity): Intent {
        // DrawActivity shows its source dialog on start, and that dialog holds the camera button.
        dialogButton(R.id.camerabtn).performClick()
        val camera = shadowOf(draw).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        assertEquals(draw.cameraRequest, camera.requestCode)
        // The test itself writes a blue PNG into EXTRA_OUTPUT, a FileProvider content Uri, then
        // returns RESULT_OK with no data.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(draw.getString(R.string.file_provider_authorities), output.authority)
        picture(draw.contentResolver.openOutputStream(output)!!, Color.BLUE)
        shadowOf(draw).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The camera result makes the activity start the crop screen, and that request is what
        // gets returned.
        return shadowOf(draw).nextStartedActivityForResult.intent
    }

    @Test
    fun galleryPickIsCroppedWhereTheFrameWasMovedAndBecomesTheBackground() {
        val draw = start(DrawActivity::class.java)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        dialogButton(R.id.gallerybtn).performClick()
        // The gallery button dismisses the dialog before the pick starts.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        val picked = File(app.cacheDir, "picked.png")
        picture(picked.outputStream(), Color.BLUE, redLeft = true)
        AppFlow.answer(draw, Intent().setData(Uri.fromFile(picked)))
        val cropRequest = shadowOf(draw).nextStartedActivityForResult.intent
        assertEquals(CropImage::class.java.name, cropRequest.component!!.className)
        val crop = Robolectric.buildActivity(CropImage::class.java, cropRequest).setup().get()
        AppFlow.idle()
        // Dragging the crop frame 160 px left from (160, 100) pushes it against the picture's left
        // edge.
        drag(crop.findViewById(R.id.cropView), 160f, 100f, 0f, 100f)
        AppFlow.click(crop, R.id.cropConfirm)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(draw).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        val bg = background(draw)
        // The 2:3 frame over a 300x200 picture, moved to its left edge: the red half.
        assertEquals(200, bg.height)
        // A 2:3 frame at the full height of 200 is 200 x 2/3, about 133.3 wide, so a delta of 1
        // allows rounding either way.
        assertEquals(133.0, bg.width.toDouble(), 1.0)
        // Column width-5, about 128, is still inside the red left 150 columns.
        assertTrue(isRed(bg.getPixel(bg.width - 5, 100)))
    }

    @Test
    fun dragDrawsInTheStyleChosenFromTheList() {
        val draw = start(DrawActivity::class.java)
        val view = draw.findViewById<MyView>(R.id.drwingView)
        // Picks style 0 and then strokes at y=50, then picks style 2 and strokes at y=150. Each
        // pick must hide the style panel before drawing.
        for ((position, y) in listOf(0 to 50f, 2 to 150f)) {
            AppFlow.click(draw, R.id.brushbtn)
            val list = draw.findViewById<RecyclerView>(R.id.stylesRecyclerview)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            assertEquals(View.GONE, draw.findViewById<LinearLayout>(R.id.drawstyleLayout).visibility)
            drag(view, 20f, y, 200f, y)
        }
        val drawn = AppFlow.render(view)
        // Untouched pixels of the render are 0, so a non-zero value on the stroke row means it was
        // drawn. Different values on the two rows show the styles differ.
        assertNotEquals(0, drawn.getPixel(100, 50))
        assertNotEquals(drawn.getPixel(100, 50), drawn.getPixel(100, 150))
        // Style 0 is thin, style 2 thick.
        assertEquals(0, drawn.getPixel(100, 60))
        // 10 px below the thick stroke at y=150 is still painted, while the same offset under the
        // thin stroke is empty.
        assertNotEquals(0, drawn.getPixel(100, 160))
    }

    @Test
    fun eraserRemovesDrawnPixels() {
        val draw = start(DrawActivity::class.java)
        val view = draw.findViewById<MyView>(R.id.drwingView)
        // The default stroke is red from x=20 to x=200, and the eraser then covers x=20 to 110. So
        // x=60 is cleared while x=180 stays red.
        drag(view, 20f, 50f, 200f, 50f)
        AppFlow.click(draw, R.id.erasebtn)
        drag(view, 20f, 50f, 110f, 50f)
        val drawn = AppFlow.render(view)
        assertEquals(0, drawn.getPixel(60, 50))
        assertTrue(isRed(drawn.getPixel(180, 50)))
    }

    @Test
    fun cleanClearsTheDrawing() {
        val draw = start(DrawActivity::class.java)
        val view = draw.findViewById<MyView>(R.id.drwingView)
        drag(view, 20f, 50f, 200f, 50f)
        AppFlow.click(draw, R.id.cleanbtn)
        // Pixel 0 at a point the stroke crossed means the clean button emptied the view.
        assertEquals(0, AppFlow.render(view).getPixel(100, 50))
    }

    @Test
    fun saveOpensDraw2OnPhotoAndDrawing() {
        // A blue photo2.jpg in the cache is what the saved result shows away from the stroke, at
        // (100, 200).
        picture(File(app.cacheDir, "photo2.jpg").outputStream(), Color.BLUE)
        val draw = start(DrawActivity::class.java)
        drag(draw.findViewById(R.id.drwingView), 20f, 50f, 200f, 50f)
        AppFlow.click(draw, R.id.save)
        // Draw2's background carries the red stroke at y=50 over the blue picture.
        val bg = background(AppFlow.next(draw) as Draw2Activity)
        assertTrue(isRed(bg.getPixel(100, 50)))
        assertTrue(isBlue(bg.getPixel(100, 200)))
    }

    @Test
    fun draw2DrawsAndSavesToTheGalleryThenOpensPhotoActivity() {
        AppFlow.registerMediaStore()
        // Draw2Activity's picture under the stroke comes from tempsave1.jpg in the cache.
        picture(File(app.cacheDir, "tempsave1.jpg").outputStream(), Color.BLUE)
        val draw2 = start(Draw2Activity::class.java)
        drag(draw2.findViewById(R.id.drwingView), 20f, 50f, 200f, 50f)
        AppFlow.click(draw2, R.id.save)
        val opened = shadowOf(draw2).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, opened.component!!.className)
        val saved = File(opened.getStringExtra("path")!!)
        // The saved file lands in the app's folder under public Pictures, named with the spaces
        // removed from the app name.
        assertTrue(saved.parent!!.endsWith("Pictures/SAMPLEAPPS/GardenPhotoFrames"))
        val picture = BitmapFactory.decodeFile(saved.path)
        assertTrue(isRed(picture.getPixel(100, 50)))
        assertTrue(isBlue(picture.getPixel(100, 200)))
    }

    @Test
    fun cameraPictureIsCroppedIntoTheBackground() {
        val draw = start(DrawActivity::class.java)
        val cropRequest = cameraShot(draw)
        // The crop screen is told to use the cache file photo2.jpg through its image-path extra.
        assertEquals(File(draw.cacheDir, "photo2.jpg").absolutePath, cropRequest.getStringExtra("image-path"))
        val crop = Robolectric.buildActivity(CropImage::class.java, cropRequest).setup().get()
        // Confirming without a drag crops at the frame's starting place; pixel (50, 100) is blue
        // either way because the whole picture is blue.
        AppFlow.click(crop, R.id.cropConfirm)
        shadowOf(draw).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertTrue(isBlue(background(draw).getPixel(50, 100)))
    }

    @Test
    fun cancelledCropLeavesTheBackground() {
        val draw = start(DrawActivity::class.java)
        val placeholder = background(draw)
        val cropRequest = cameraShot(draw)
        val crop = Robolectric.buildActivity(CropImage::class.java, cropRequest).setup().get()
        // Back on the crop screen finishes it with RESULT_CANCELED.
        crop.onBackPressedDispatcher.onBackPressed()
        assertTrue(crop.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).resultCode)
        shadowOf(draw).receiveResult(cropRequest, Activity.RESULT_CANCELED, shadowOf(crop).resultIntent)
        // Checked by identity, not equality: the background keeps the very same bitmap object
        // after a cancelled crop.
        assertTrue(placeholder === background(draw))
    }
}
