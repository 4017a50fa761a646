/*
 * Tests SecondActivity started directly by intent, optionally with an "id" extra naming its
 * background, after a red image is picked through its photo button. The photo shows as a square of
 * half AppConstant.unitWidth from the top-left of bgframe. Tests check it against the background's
 * colour in rendered and saved pixels after drags, background changes, seek bar moves and next.
 */
package com.ixritro.gardenphotoframes

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.ixritro.gardenphotoframes.AppFlow.assertColor
import com.ixritro.gardenphotoframes.AppFlow.colorOf
import kotlinx.android.synthetic.main.activity_second.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecondActivityTest {
    private val red = Color.rgb(200, 30, 30)
    /**
     * A getter, so unitWidth is read on each use rather than when the test object is built.
     */
    private val half get() = AppConstant.unitWidth / 2

    /** SecondActivity started by its intent, with an image picked through its photo button. */
    private fun withPhoto(id: Int? = null): SecondActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SecondActivity::class.java)
        if (id != null) intent.putExtra("id", id)
        val second = Robolectric.buildActivity(SecondActivity::class.java, intent).setup().get()
        AppFlow.click(second, R.id.photoBtn)
        AppFlow.answer(second, AppFlow.pickedImage(red))
        return second
    }

    private fun shown(second: SecondActivity) = (second.photo.drawable as BitmapDrawable).bitmap

    @Test
    fun pickedImageShowsAtHalfTheWidth() {
        // Without an id the background is bg_01; with portrait_bg_05 that background is used.
        for ((id, bg) in listOf(null to R.drawable.bg_01, R.drawable.portrait_bg_05 to R.drawable.portrait_bg_05)) {
            val second = withPhoto(id)
            assertEquals(half, shown(second).width)
            assertEquals(half, shown(second).height)
            val screen = AppFlow.render(second.bgframe)
            // Five pixels inside the photo's corner must be red, and five pixels past it must show
            // the background.
            assertColor(red, screen.getPixel(half - 5, half - 5))
            assertColor(colorOf(bg), screen.getPixel(half + 5, half + 5))
        }
    }

    @Test
    fun dragMovesThePhotoAndClosesThePanels() {
        val second = withPhoto()
        AppFlow.click(second, R.id.bgBtn)
        AppFlow.drag(second.photo, 40f, 50f)
        assertEquals(View.GONE, second.frames_Layout.visibility)
        val screen = AppFlow.render(second.bgframe)
        assertColor(colorOf(R.drawable.bg_01), screen.getPixel(20, 100))
        // After a drag by (40, 50) the photo spans 40 to half + 40 across and 50 to half + 50
        // down. So (20, 100) shows bg_01 and (half + 35, half + 45) is red. The drag also hides
        // the background panel.
        assertColor(red, screen.getPixel(half + 35, half + 45))
    }

    @Test
    fun backgroundFromThePanelReplacesTheBackground() {
        val second = withPhoto()
        AppFlow.click(second, R.id.bgBtn)
        assertEquals(View.VISIBLE, second.frames_Layout.visibility)
        second.frameRecyclerview.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val screen = AppFlow.render(second.bgframe)
        // Panel position 2 sets portrait_bg_03, checked at the bottom-right corner away from the
        // photo.
        assertColor(colorOf(R.drawable.portrait_bg_03), screen.getPixel(screen.width - 5, screen.height - 5))
    }

    @Test
    fun seekbarsChangeThePhotoPixels() {
        val second = withPhoto()
        AppFlow.click(second, R.id.brightBtn)
        assertEquals(View.VISIBLE, second.brightness_Layout.visibility)
        // Each of the three bars at progress 80 must change the photo pixel at (half / 2, half /
        // 2) from its value before that bar moved.
        for (bar in listOf(second.brightseekbar, second.contrastseekbar, second.saturationseekbar)) {
            val before = shown(second).getPixel(half / 2, half / 2)
            bar.progress = 80
            assertNotEquals(before, shown(second).getPixel(half / 2, half / 2))
        }
    }

    @Test
    fun nextWritesTempPhotoAndOpensEffects() {
        val second = withPhoto()
        AppFlow.click(second, R.id.nextBtn)
        assertEquals(EffectActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        val saved = BitmapFactory.decodeFile(second.cacheDir.path + "/temp_photo1.jpg")
        // The saved JPEG has red inside the photo and bg_01 at its bottom-right corner.
        assertColor(red, saved.getPixel(half / 2, half / 2))
        assertColor(colorOf(R.drawable.bg_01), saved.getPixel(saved.width - 5, saved.height - 5))
    }
}
