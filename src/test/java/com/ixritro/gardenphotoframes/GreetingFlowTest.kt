/*
 * Tests GreetingActivity opened for the GoodMorning category with a count of 3, which loads
 * greeting image URLs into AppUtils.greetingUrls and shows the one at the activity's index.
 * WebApiStandIn is started before and stopped after every test, and one test stops it early to
 * cover a failed load. Navigation is checked through the next button and horizontal swipes on the
 * page view, and sharing through the three share buttons. Each shown image is compared with the
 * bytes read from its URL.
 */
package com.ixritro.gardenphotoframes

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.webapi.WebApiStandIn
import util.AppUtils
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GreetingFlowTest {
    @Before
    fun startStandIn() = WebApiStandIn.start()

    @After
    fun stopStandIn() = WebApiStandIn.stop()

    /**
     * Builds the activity through its full lifecycle with the name, category and count extras it
     * reads.
     */
    private fun open(): GreetingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GreetingActivity::class.java)
            .putExtra("name", "Good Morning").putExtra("category", "GoodMorning").putExtra("count", 3)
        return Robolectric.buildActivity(GreetingActivity::class.java, intent).setup().get()
    }

    /** Waits for the greeting and checks that it is the image of greetingUrls[index]. */
    private fun assertShowsCurrent(activity: GreetingActivity) {
        val view = activity.findViewById<ImageView>(R.id.greeting)
        // Loading is asynchronous, so the check waits until the view has a drawable.
        AppFlow.idleUntil { view.drawable != null }
        // The URL also serves as the assertion message. Only pixel (0, 0) of the downloaded image
        // is compared with the centre of the shown bitmap, so the check fits images of one colour
        // under any scaling.
        val url = AppUtils.greetingUrls[activity.index]
        val bytes = URL(url).readBytes()
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertEquals(url, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(0, 0), shown.getPixel(shown.width / 2, shown.height / 2))
    }

    private fun swipe(activity: GreetingActivity, dx: Float, dy: Float = 0f) {
        val page = activity.findViewById<View>(R.id.page)
        val t = SystemClock.uptimeMillis()
        val actions = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        for ((i, action) in actions.withIndex()) {
            // Spreads the gesture over four events from the page centre, each a third of the way
            // further: with dx -120 the moves land at -40 and -80 and the up event at -120, 60 ms
            // after the down.
            val event = MotionEvent.obtain(t, t + 20L * i, action, page.width / 2f + dx * i / 3, page.height / 2f + dy * i / 3, 0)
            page.dispatchTouchEvent(event)
            event.recycle()
        }
        AppFlow.idle()
    }

    @Test
    fun showsDownloadedGreetingAndNextWraps() {
        val activity = open()
        assertShowsCurrent(activity)
        assertEquals("Good Morning", activity.findViewById<TextView>(R.id.titleName).text.toString())
        val urls = AppUtils.greetingUrls.toSet()
        assertEquals(3, urls.size)
        assertTrue(urls.all { it.startsWith("https://photoframes.example/Greeting/images/GoodMorning/") })
        // With three URLs the next button steps 0 to 1, then 2, then wraps back to 0.
        for (expected in listOf(1, 2, 0)) {
            AppFlow.click(activity, R.id.nextbtn)
            assertEquals(expected, activity.index)
            assertShowsCurrent(activity)
        }
        // Stepping must not reload or change the set of URLs.
        assertEquals(urls, AppUtils.greetingUrls.toSet())
    }

    @Test
    fun shareButtonsSendTheGreetingShownAsAnImage() {
        AppFlow.forgetFileProviderRoots()
        val activity = open()
        assertShowsCurrent(activity)
        val page = AppFlow.render(activity.findViewById(R.id.page))
        for (button in listOf(R.id.sharebtn, R.id.whatsappbtn, R.id.fbBtn)) {
            AppFlow.click(activity, button)
            var sent = shadowOf(activity).nextStartedActivity
            // A button may send a chooser; in that case the intent inside it carries the image.
            if (sent.action == Intent.ACTION_CHOOSER) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT)!!
            assertEquals("image/*", sent.type)
            assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            val image = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            // The file read back through the granted content URI must match the rendered page at a
            // corner pixel and at the centre.
            for ((x, y) in listOf(2 to 2, page.width / 2 to page.height / 2))
                AppFlow.assertColor(page.getPixel(x, y), image.getPixel(x, y))
        }
    }

    @Test
    fun leftSwipeStepsLikeNextAndRightLikePrev() {
        val activity = open()
        assertShowsCurrent(activity)
        swipe(activity, -120f)
        assertEquals(1, activity.index)
        assertShowsCurrent(activity)
        // A diagonal with more vertical than horizontal travel (-110, -150) must leave the index
        // at 1.
        swipe(activity, -110f, -150f)
        assertEquals(1, activity.index)
        // A right swipe steps back, from 1 to 0.
        swipe(activity, 120f)
        assertEquals(0, activity.index)
        assertShowsCurrent(activity)
    }

    @Test
    fun stoppedStandInShowsNoGreetingWithoutCrashing() {
        WebApiStandIn.stop()
        val activity = open()
        // With WebApiStandIn stopped, loading ends once the download dialog closes and leaves no
        // URLs. Next must then show nothing and must not finish the activity.
        AppFlow.idleUntil { !activity.downLoadingDialog.isShowing }
        assertTrue(AppUtils.greetingUrls.isEmpty())
        AppFlow.click(activity, R.id.nextbtn)
        assertNull(activity.findViewById<ImageView>(R.id.greeting).drawable)
        assertFalse(activity.isFinishing)
    }
}
