/*
 * Drives the effect and text screens that follow an editor. EffectActivity lays a chosen effect
 * over the cached temp_photo1.jpg and saves the result to temp_photo2.jpg. TextActivity adds a
 * quote drawn with a red outline, aligns it and saves the final picture to the gallery. Each test
 * starts the app from the launcher, writes a solid blue photo and checks colours within 8 per
 * channel. The quote is located by the mean row of its red outline pixels, dialogs are read back
 * through ShadowAlertDialog, and activity results are handed back with AppFlow.answer.
 */
package com.ixritro.gardenphotoframes

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectTextFlowTest {
    /**
     * With the effect at alpha 80 of 255 (about 0.31): red is 25 x 0.31, about 8; green is 255 x
     * 0.31, about 80; blue is 200 x 0.69 + 117 x 0.31, about 174. That gives blended below.
     */
    private val photo = Color.rgb(0, 0, 200)
    // effect_portrait_05 is (25, 255, 117) at alpha 80 over the photo
    private val blended = Color.rgb(8, 80, 174)

    /** After an editor: temp_photo1.jpg in the cache, then EffectActivity as the editors open it. */
    private fun effectScreen(): EffectActivity {
        val main = AppFlow.startApp()
        val bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(photo) }
        // Written before the effect screen is built, as an editor leaves it.
        FileOutputStream(File(main.cacheDir, "temp_photo1.jpg")).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val effect = Robolectric.buildActivity(EffectActivity::class.java).setup().get()
        AppFlow.idle()
        AppFlow.click(effect, R.id.effectBtn)
        // Position 4 in the effect list is the effect that the blended colour assumes.
        effect.effectRecyclerView.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        AppFlow.idle()
        return effect
    }

    private fun textScreen(): TextActivity {
        val effect = effectScreen()
        AppFlow.click(effect, R.id.nextBtn)
        return AppFlow.next(effect) as TextActivity
    }

    /**
     * Each channel must be within 7 of the expected value, which absorbs JPEG rounding; alpha is
     * not compared.
     */
    private fun near(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) < 8 && abs(Color.green(expected) - Color.green(actual)) < 8 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 8

    /** Mean row of the outline's red pixels as a fraction of the height, or -1 with none. */
    private fun outlineRow(bitmap: Bitmap): Double {
        var sum = 0L
        var count = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val p = bitmap.getPixel(x, y)
            // Red above 180 with green and blue under 90 marks an outline pixel; neither the photo
            // nor the blend passes.
            if (Color.red(p) > 180 && Color.green(p) < 90 && Color.blue(p) < 90) { sum += y; count++ }
        }
        // For example, outline pixels only on rows 70 to 90 of a 100-row bitmap give about 0.8.
        return if (count == 0) -1.0 else sum.toDouble() / count / bitmap.height
    }

    private fun quoteDialog(text: TextActivity, button: Int): AlertDialog {
        AppFlow.click(text, button)
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun effectFromTheListShowsOverThePhoto() {
        val effect = effectScreen()
        // The effect layout is visible once an effect has been picked.
        assertEquals(android.view.View.VISIBLE, effect.effectLayout.visibility)
        val shown = AppFlow.render(effect.layoutForSaving)
        assertTrue(near(blended, shown.getPixel(shown.width / 2, shown.height / 2)))
    }

    @Test
    fun nextSavesTheLayoutAndOpensTextWithAndWithoutInterstitial() {
        val effect = effectScreen()
        val saved = File(effect.cacheDir, "temp_photo2.jpg")
        assertNotNull(effect.interstitialAd)
        // Round 1 runs with the interstitial loaded; setting it to null makes round 2 take the
        // no-ad path. Both rounds must rewrite temp_photo2.jpg and start TextActivity.
        for (round in 1..2) {
            saved.delete()
            AppFlow.click(effect, R.id.nextBtn)
            assertEquals(TextActivity::class.java.name, shadowOf(effect).nextStartedActivity.component!!.className)
            val bitmap = BitmapFactory.decodeFile(saved.path)
            assertTrue(near(blended, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)))
            effect.interstitialAd = null
        }
    }

    @Test
    fun quoteFromTheListShowsOutlined() {
        val text = textScreen()
        quoteDialog(text, R.id.quoteBtn).findViewById<android.widget.Button>(R.id.list_quote).performClick()
        // peek leaves the request in place, so AppFlow.answer can later take and answer that same
        // request.
        val opened = shadowOf(text).peekNextStartedActivityForResult().intent
        val list = Robolectric.buildActivity(QuoteListActivity::class.java, opened).setup().get()
        AppFlow.idle()
        val rows = list.findViewById<RecyclerView>(R.id.quoteRecyclerview)
        // Row 2 picks AppConstant.quotes[2]; the list returns it as its result and finishes.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(list.isFinishing)
        AppFlow.answer(text, shadowOf(list).resultIntent)
        assertEquals(AppConstant.quotes[2], text.quoteTxt.text.toString())
        AppFlow.idle()
        // Any value above 0 rules out -1, the case with no outline pixels.
        assertTrue(outlineRow(AppFlow.render(text.quoteTxt)) > 0)
    }

    @Test
    fun customQuoteReturnsTheTrimmedQuote() {
        val text = textScreen()
        quoteDialog(text, R.id.quoteBtn).findViewById<android.widget.Button>(R.id.custom_quote).performClick()
        val opened = shadowOf(text).peekNextStartedActivityForResult().intent
        val custom = Robolectric.buildActivity(CustomQuoteActivity::class.java, opened).setup().get()
        // The leading and trailing spaces must be trimmed before the quote comes back.
        custom.quoteInput.setText("  Roses in rain ")
        AppFlow.click(custom, R.id.submit)
        AppFlow.answer(text, shadowOf(custom).resultIntent)
        assertEquals("Roses in rain", text.quoteTxt.text.toString())
        AppFlow.idle()
        assertTrue(outlineRow(AppFlow.render(text.quoteTxt)) > 0)
    }

    @Test
    fun noQuoteClearsAndCloseOnlyDismisses() {
        val text = textScreen()
        val before = text.quoteTxt.text.toString()
        val dialog = quoteDialog(text, R.id.quoteBtn)
        dialog.findViewById<android.widget.ImageView>(R.id.close_dialog1).performClick()
        assertFalse(dialog.isShowing)
        // Closing leaves the quote text as it was.
        assertEquals(before, text.quoteTxt.text.toString())
        val again = quoteDialog(text, R.id.quoteBtn)
        again.findViewById<android.widget.Button>(R.id.no_quote).performClick()
        assertFalse(again.isShowing)
        assertEquals("", text.quoteTxt.text.toString())
        AppFlow.idle()
        // -1 means no red outline pixels at all once no-quote has emptied the text.
        assertEquals(-1.0, outlineRow(AppFlow.render(text.quoteTxt)), 0.0)
    }

    @Test
    fun eachAlignmentMovesTheOutlinedQuote() {
        val text = textScreen()
        // Opens the dialog again for each alignment, since each button dismisses it.
        val rows = listOf(R.id.top_alignment, R.id.center_alignment, R.id.bottom_alignment).map { button ->
            val dialog = quoteDialog(text, R.id.alignmentBtn)
            dialog.findViewById<android.widget.Button>(button).performClick()
            assertFalse(dialog.isShowing)
            AppFlow.idle()
            outlineRow(AppFlow.render(text.quoteTxt))
        }
        // As a fraction of height, top lies in 0 to 0.3, centre in 0.35 to 0.65, and bottom above
        // 0.7. The list text shows all three rows on failure.
        assertTrue(rows.toString(), rows[0] in 0.0..0.3 && rows[1] in 0.35..0.65 && rows[2] > 0.7)
    }

    @Test
    fun nextSavesPhotoEffectAndQuoteToTheGalleryAndOpensTheViewer() {
        AppFlow.registerMediaStore()
        val text = textScreen()
        AppFlow.click(text, R.id.nextBtn)
        val viewer = shadowOf(text).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, viewer.component!!.className)
        val path = viewer.getStringExtra("path")!!
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/SAMPLEAPPS/" +
            text.getString(R.string.app_name).replace(" ", ""))
        assertEquals(folder, File(path).parentFile)
        val saved = BitmapFactory.decodeFile(path)
        assertEquals(text.layoutForSaving.width, saved.width)
        // Corner (4, 4) shows the photo with its effect, away from the quote.
        assertTrue(near(blended, saved.getPixel(4, 4)))
        // A mean outline row above 0.7 puts the default quote in the lower part of the saved
        // picture.
        assertTrue(outlineRow(saved) > 0.7)
        // The last broadcast's data Uri names the saved file's path.
        assertEquals(path, shadowOf(text).broadcastIntents.last().data!!.path)
    }
}
