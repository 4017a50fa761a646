/*
 * Robolectric tests that drive the app from its start through the home screen. AppFlow.startApp
 * gives the running main activity and AppFlow.click presses a view by id. Robolectric's shadow of
 * that activity queues every intent it starts, so the tests read the intents back in click order.
 * AppConstant carries the screen sizes, preferences and editor choice that the home screen sets.
 */
package com.ixritro.gardenphotoframes

import android.app.AlertDialog
import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartAndHomeTest {
    @Test
    fun startReachesHomeWithScreenSettings() {
        val main = AppFlow.startApp()
        val metrics = main.resources.displayMetrics
        // unitWidth is the width in pixels, and baseWidth is that width in dp, truncated: 1080 px
        // at density 2.75 gives 392.7, so 392.
        assertEquals(metrics.widthPixels, AppConstant.unitWidth)
        assertEquals((metrics.widthPixels / metrics.density).toInt(), AppConstant.baseWidth)
        // The "view" preference must be 1 after start. The default of 0 only stands for a missing
        // value.
        assertEquals(1, AppConstant.pref.getInt("view", 0))
    }

    @Test
    fun homeControlsOpenTheirScreens() {
        val main = AppFlow.startApp()
        // Each case is a button id, the screen it must open, and the bgEditor value it must set,
        // or null when the button sets none.
        val cases = listOf(
            Triple(R.id.photo_frame_btn, FrameActivity::class.java, null),
            Triple(R.id.photo_edit_btn, BgActivity::class.java, 1),
            Triple(R.id.photo_mix_btn, BgActivity::class.java, 2),
            Triple(R.id.photo_collage_btn, BgActivity::class.java, 3),
            Triple(R.id.my_work_btn, AlbumActivity::class.java, null),
        )
        for ((id, screen, editor) in cases) {
            AppFlow.click(main, id)
            // nextStartedActivity removes the intent it returns from the queue. Each click is
            // therefore checked against its own intent, and an extra start would shift every later
            // check.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
            if (editor != null) assertEquals(editor, AppConstant.bgEditor)
        }
        AppFlow.click(main, R.id.sharing_btn)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + main.packageName))
        AppFlow.click(main, R.id.rating_btn)
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)
        AppFlow.click(main, R.id.appsBtn)
        assertEquals("com.android.vending", shadowOf(main).nextStartedActivity.`package`)
    }

    /**
     * Back goes through the dispatcher. idle lets posted work run so that the dialog is showing.
     * The cast fails if the newest dialog is not an AlertDialog.
     */
    private fun exitDialog(main: ComponentActivity): AlertDialog {
        main.onBackPressedDispatcher.onBackPressed()
        AppFlow.idle()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun exitDialogNoStaysAndYesCloses() {
        val main = AppFlow.startApp()
        val dialog = exitDialog(main)
        assertTrue(dialog.isShowing)
        assertEquals("2 pics 1 word", dialog.findViewById<android.widget.TextView>(R.id.app1Name).text)
        dialog.findViewById<android.widget.ImageView>(R.id.app3Icon).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.ixritro.riddles", shadowOf(main).nextStartedActivity.dataString)
        dialog.findViewById<LinearLayout>(R.id.nobtn).performClick()
        assertFalse(dialog.isShowing)
        // No only dismisses the dialog. A second back press must build a fresh dialog, and its Yes
        // finishes the activity.
        assertFalse(main.isFinishing)
        val again = exitDialog(main)
        again.findViewById<LinearLayout>(R.id.yesbtn).performClick()
        assertFalse(again.isShowing)
        assertTrue(main.isFinishing)
    }
}
