/*
 * Drives PhotoBgMixActivity from the home screen through background 2 with a blue image picked
 * from the gallery, then checks rendered and saved pixels. The photo covers (150, 200) and leaves
 * (315, 200) on the background. Those two points tell photo from background after opacity,
 * brightness and background changes.
 */
package com.ixritro.gardenphotoframes

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MixFlowTest {
    private val blue = Color.rgb(0, 0, 255)
    /**
     * Background 2's colour at (315, 200), used on its own and in the opacity blend.
     */
    private val bg02 = Color.rgb(229, 167, 126)

    /** Home -> Photo Mix -> background 2 -> a blue photo picked from the gallery. */
    private fun openWithPhoto(): PhotoBgMixActivity {
        val main = AppFlow.startApp()
        AppFlow.click(main, R.id.photo_mix_btn)
        val backgrounds = AppFlow.next(main)
        // List position 1 opens background 2.
        AppFlow.clickItem(backgrounds.findViewById(R.id.frameRecyclerView), 1)
        val mix = AppFlow.next(backgrounds) as PhotoBgMixActivity
        AppFlow.click(mix, R.id.photoBtn)
        AppFlow.answer(mix, AppFlow.pickedImage(blue))
        return mix
    }

    @Test
    fun pickShowsPhotoOverBackground() {
        val shown = AppFlow.render(openWithPhoto().layoutSaving)
        AppFlow.assertColor(blue, shown.getPixel(150, 200))
        AppFlow.assertColor(bg02, shown.getPixel(315, 200))
    }

    @Test
    fun lowOpacityMixesPhotoIntoSavedPictureUntilNextPick() {
        val mix = openWithPhoto()
        AppFlow.click(mix, R.id.frameBtn)
        // A second click on frameBtn is expected to show the opacity panel.
        AppFlow.click(mix, R.id.frameBtn)
        assertEquals(View.VISIBLE, mix.opacityLayout.visibility)
        mix.findViewById<SeekBar>(R.id.opacityseekbar).progress = 30
        AppFlow.click(mix, R.id.nextBtn)
        assertEquals(EffectActivity::class.java.name, shadowOf(mix).nextStartedActivity.component!!.className)
        val saved = BitmapFactory.decodeFile(File(mix.cacheDir, "temp_photo1.jpg").path)
        // Progress 30 blends blue at 0.3 over bg02: red 0.7 × 229 ≈ 160, green 0.7 × 167 ≈ 117,
        // blue 0.3 × 255 + 0.7 × 126 ≈ 165.
        AppFlow.assertColor(Color.rgb(160, 117, 165), saved.getPixel(150, 200))
        AppFlow.click(mix, R.id.photoBtn)
        AppFlow.answer(mix, AppFlow.pickedImage(blue))
        // A new pick resets the photo to full opacity and the seek bar to 100.
        assertEquals(1f, mix.photo.alpha)
        assertEquals(100, mix.findViewById<SeekBar>(R.id.opacityseekbar).progress)
    }

    @Test
    fun brightnessChangesPhoto() {
        val mix = openWithPhoto()
        AppFlow.click(mix, R.id.brightBtn)
        assertEquals(View.VISIBLE, mix.brightnessLayout.visibility)
        mix.findViewById<SeekBar>(R.id.brightseekbar).progress = 100
        val pixel = (mix.photo.drawable as BitmapDrawable).bitmap.getPixel(150, 200)
        // Blue has red 0, so red above 90 shows that full brightness lifted the photo.
        assertTrue(Color.red(pixel) > 90)
    }

    @Test
    fun panelBackgroundReplacesBackground() {
        val mix = openWithPhoto()
        AppFlow.click(mix, R.id.frameBtn)
        // Panel position 4 replaces the background seen at (315, 200).
        AppFlow.clickItem(mix.findViewById(R.id.frameRecyclerview), 4)
        AppFlow.assertColor(Color.rgb(167, 229, 126), AppFlow.render(mix.layoutSaving).getPixel(315, 200))
    }
}
