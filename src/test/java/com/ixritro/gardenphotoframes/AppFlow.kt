package com.ixritro.gardenphotoframes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.media.MediaStoreProvider
import standin.webapi.ExampleHosts
import java.io.File
import java.io.FileOutputStream

/** Test helpers that walk the app the way a user does, from its launcher. */
object AppFlow {
    /**
     * Starts WelcomeActivity and returns the MainActivity it opens. The run reaches no outside
     * host: the exit dialog's icon loads are refused and the code's *.example hosts go to the web
     * API stand-in.
     */
    fun startApp(): MainActivity {
        ExampleHosts.install()
        return next(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()) as MainActivity
    }

    /** Builds and starts the activity that [from] started last, with its intent. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Clicks the view with [id] on [activity] and runs what that posts. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Answers the activity's last started intent (a gallery pick, say) with RESULT_OK and [data]. */
    fun answer(activity: Activity, data: Intent?, code: Int = Activity.RESULT_OK) {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, code, data)
        idle()
    }

    /** A JPEG of one colour in the app's cache, returned as a gallery pick's result. */
    fun pickedImage(color: Int, width: Int = 300, height: Int = 400): Intent {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked_${System.nanoTime()}.jpg")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return Intent().setData(Uri.fromFile(file))
    }

    /** Registers the MediaStore stand-in that the gallery save writes through. */
    fun registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
    }

    /** FileProvider keeps each authority's roots in a static map, which would still name an earlier test's folders. */
    fun forgetFileProviderRoots() {
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    /** Draws [view] as it shows on screen. */
    fun render(view: android.view.View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Clicks row [position] of [list] (laid out) and runs what that posts. */
    fun clickItem(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Runs the main looper until [done] holds (background work such as downloads posts to it). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /** Drags one finger on [view] from its centre by ([dx], [dy]). */
    fun drag(view: android.view.View, dx: Float, dy: Float) {
        val x = view.width / 2f
        val y = view.height / 2f
        for ((action, part) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + dx * part, y + dy * part, 0))
        idle()
    }

    /** The colour of a solid placeholder drawable. */
    fun colorOf(res: Int): Int =
        android.graphics.BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, res).getPixel(0, 0)

    /** Asserts two ARGB colours agree within JPEG noise. */
    fun assertColor(expected: Int, actual: Int) = org.junit.Assert.assertTrue(
        "%08x vs %08x".format(expected, actual),
        listOf(24, 16, 8, 0).all { Math.abs((expected shr it and 255) - (actual shr it and 255)) < 20 })
}
