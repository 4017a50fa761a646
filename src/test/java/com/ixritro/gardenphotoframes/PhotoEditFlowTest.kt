/*
 * Walks PhotoBgEditActivity from the home screen through background 5 into CropActivity, where a
 * 1000 by 1000 red gallery image is moved, cut to shape 2 and returned as a result. placePhoto
 * chains the two screens: it clicks done, then hands the crop's result intent and code back to the
 * editor. The editor's cut is then read from tempframe.png in the cache directory. Tests compare
 * rendered and saved pixels with the red photo and the background colour from colorOf. They cover
 * brightness, dragging, the frames panel, next and cancelled actions.
 */
package com.ixritro.gardenphotoframes

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.ixritro.gardenphotoframes.AppFlow.assertColor
import com.ixritro.gardenphotoframes.AppFlow.colorOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditFlowTest {
    private val red = Color.rgb(200, 30, 30)
    private val bg5 by lazy { colorOf(R.drawable.portrait_bg_05) }

    /** home -> Photo Edit -> background 5. */
    private fun editScreen(): PhotoBgEditActivity {
        val main = AppFlow.startApp()
        AppFlow.click(main, R.id.photo_edit_btn)
        val bg = AppFlow.next(main) as BgActivity
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position that
        // is not laid out; position 4 is background 5.
        bg.frameRecyclerView.scrollToPosition(4)
        AppFlow.idle()
        bg.frameRecyclerView.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        return AppFlow.next(bg) as PhotoBgEditActivity
    }

    /** photo -> CropActivity -> gallery pick -> moved 60 px up and left -> shape 2 -> [beforeDone] -> done. */
    private fun placePhoto(edit: PhotoBgEditActivity, beforeDone: (CropActivity) -> Unit = {}) {
        AppFlow.click(edit, R.id.photoBtn)
        val crop = AppFlow.next(edit) as CropActivity
        AppFlow.click(crop, R.id.galleryBtn)
        AppFlow.answer(crop, AppFlow.pickedImage(red, 1000, 1000))
        // Moves the crop highlight by (-60, -60); the pixel checks in the tests rely on this
        // offset.
        AppFlow.drag(crop.highlight, -60f, -60f)
        AppFlow.click(crop, R.id.shapeBtn)
        // Position 1 selects shape 2.
        crop.shapeRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs the caller's checks or changes on the crop screen while it still shows the masked
        // photo.
        beforeDone(crop)
        AppFlow.click(crop, R.id.doneBtn)
        assertTrue(crop.isFinishing)
        // Forwards the finished crop's result to the editor as the answer to its photo request.
        AppFlow.answer(edit, shadowOf(crop).resultIntent, shadowOf(crop).resultCode)
    }

    @Test
    fun backgroundFiveOpensTheEditorOnIt() {
        val edit = editScreen()
        assertEquals(R.drawable.portrait_bg_05, edit.intent.getIntExtra("bg_id", 0))
        // Pixel (5, 5) of the frame view must show the chosen background.
        assertColor(bg5, AppFlow.render(edit.frame).getPixel(5, 5))
        // No photo cut yet: the sliders leave the empty photo view as it is.
        AppFlow.click(edit, R.id.brightBtn)
        // With no photo placed, moving the slider must leave the photo view without a drawable.
        edit.brightSeekbar.progress = 120
        assertNull(edit.photo.drawable)
    }

    @Test
    fun photoCutToShapeTwoShowsOverTheBackground() {
        val edit = editScreen()
        // (10, 10) lies under the moved photo but outside the square; (40, 40) inside the square,
        // outside the first shape's circle. The crop screen already shows the photo masked.
        placePhoto(edit) { crop ->
            val masked = AppFlow.render(crop.cropLayout)
            assertColor(Color.TRANSPARENT, masked.getPixel(10, 10))
            assertColor(red, masked.getPixel(40, 40))
        }
        // The cut written to tempframe.png keeps the mask: transparent at (10, 10), red at (40,
        // 40).
        val cut = BitmapFactory.decodeFile(edit.cacheDir.path + "/tempframe.png")
        assertColor(Color.TRANSPARENT, cut.getPixel(10, 10))
        assertColor(red, cut.getPixel(40, 40))
        val shown = AppFlow.render(edit.layoutSaving)
        // In the editor the transparent corner lets background 5 show through.
        assertColor(bg5, shown.getPixel(10, 10))
        assertColor(red, shown.getPixel(40, 40))
    }

    @Test
    fun cropBrightnessGoesIntoTheCut() {
        val edit = editScreen()
        placePhoto(edit) {
            AppFlow.click(it, R.id.brightBtn)
            it.brightSeekbar.progress = 120
        }
        val cut = BitmapFactory.decodeFile(edit.cacheDir.path + "/tempframe.png")
        // Red has green 30, so green above 100 at (160, 160) shows that the crop's brightness at
        // progress 120 went into the cut.
        assertTrue(Color.green(cut.getPixel(160, 160)) > 100)
    }

    @Test
    fun dragMovesThePhotoAndClosesThePanels() {
        val edit = editScreen()
        placePhoto(edit)
        AppFlow.click(edit, R.id.frameBtn)
        // Dragging by (100, 150) moves the red pixel seen at (40, 40) to (140, 190) and leaves
        // background behind; it also hides the open frame panel.
        AppFlow.drag(edit.layoutSaving, 100f, 150f)
        assertEquals(View.GONE, edit.frameLayout.visibility)
        val shown = AppFlow.render(edit.layoutSaving)
        assertColor(bg5, shown.getPixel(40, 40))
        assertColor(red, shown.getPixel(140, 190))
    }

    @Test
    fun framesPanelChangesTheBackground() {
        val edit = editScreen()
        AppFlow.click(edit, R.id.frameBtn)
        assertEquals(View.VISIBLE, edit.frameLayout.visibility)
        // Panel position 2 gives background 3.
        edit.frameRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertColor(colorOf(R.drawable.portrait_bg_03), AppFlow.render(edit.frame).getPixel(5, 5))
    }

    @Test
    fun brightnessChangesThePhoto() {
        val edit = editScreen()
        placePhoto(edit)
        AppFlow.click(edit, R.id.brightBtn)
        val before = (edit.photo.drawable as BitmapDrawable).bitmap.getPixel(160, 160)
        edit.brightSeekbar.progress = 120
        val after = (edit.photo.drawable as BitmapDrawable).bitmap.getPixel(160, 160)
        // Progress 120 must raise green by more than 50 at the same pixel.
        assertTrue(Color.green(after) > Color.green(before) + 50)
    }

    @Test
    fun nextWritesTheSceneAndOpensEffects() {
        val edit = editScreen()
        placePhoto(edit)
        AppFlow.click(edit, R.id.nextBtn)
        assertEquals(EffectActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        val saved = BitmapFactory.decodeFile(edit.cacheDir.path + "/temp_photo1.jpg")
        // The saved JPEG holds the whole scene: background at (10, 10), photo at (40, 40).
        assertColor(bg5, saved.getPixel(10, 10))
        assertColor(red, saved.getPixel(40, 40))
    }

    @Test
    fun cancelledPickOrCropChangesNothing() {
        val edit = editScreen()
        placePhoto(edit)
        val placed = edit.photo.drawable
        AppFlow.click(edit, R.id.photoBtn)
        val crop = AppFlow.next(edit) as CropActivity
        AppFlow.click(crop, R.id.galleryBtn)
        AppFlow.answer(crop, null, Activity.RESULT_CANCELED)
        // A cancelled gallery pick leaves the crop without a bitmap. Backing out then returns a
        // result that must leave the placed drawable untouched.
        assertNull(crop.photoBitmap)
        crop.onBackPressedDispatcher.onBackPressed()
        AppFlow.answer(edit, shadowOf(crop).resultIntent, shadowOf(crop).resultCode)
        assertSame(placed, edit.photo.drawable)
    }
}
