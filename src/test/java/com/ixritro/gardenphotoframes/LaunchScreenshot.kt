package com.ixritro.gardenphotoframes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.webapi.WebApiStandIn
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): launches the app from its launcher activity under Robolectric,
 * follows the screens it opens and writes a PNG of the one it reaches to target/screen.png. The
 * maker's web API is the stand-in of stubs/standin/webapi, which gets the start's view count.
 * Kept out of the test run by the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreenshot {
    @Test
    fun launch() {
        AppFlow.registerMediaStore()
        WebApiStandIn.start()
        var activity: android.app.Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component == null) break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.simpleName}; screen written to ${out.absolutePath}")
        println("Web API stand-in received views: ${WebApiStandIn.received("api/view.php")} (kept in ${WebApiStandIn.receivedDir.absolutePath})")
        WebApiStandIn.stop()
    }
}
