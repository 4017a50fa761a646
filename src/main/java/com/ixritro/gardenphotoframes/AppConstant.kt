/*
 * Holds process-wide state and helpers in one object: sizing values read by the adapters and
 * bitmap helpers, two usage reports, stream copying, a colour filter, a pulse animation and
 * rounded-photo effects. Each usage report builds a URL-encoded form body and POSTs it from a
 * coroutine while the caller waits for it to end. sendView also keeps a running view count in
 * SharedPreferences and assigns pref. The rounded-photo helpers shrink the photo by a factor
 * derived from unitWidth and mask it to a rounded rectangle with SRC_IN, so changing unitWidth
 * changes their output size. Many methods catch and drop exceptions, so failures show only as
 * unchanged or partial results.
 */
package com.ixritro.gardenphotoframes

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.FileUtils
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.SeekBar

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder

import kotlin.random.Random

object AppConstant {

  @JvmField var bgEditor: Int = 1
  var baseWidth: Int = 480
  /**
   * Sizing base for the bitmap helpers and both frame adapters; the helpers divide by it, so zero
   * makes their scaling throw.
   */
  var unitWidth: Int = 480
  @JvmField var quotes: List<String?> = ArrayList()
  var savedPaths: MutableList<String> = ArrayList()
  /**
   * sendView assigns this; reading it before any assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var pref: SharedPreferences

  fun appClick(name: String) {
    try {
      // The request runs in a GlobalScope coroutine; its true or false result is awaited but never
      // used, and any failure ends as false.
      val result: Deferred<Boolean> = GlobalScope.async {
        var res = false
        try {
          // construct data
          val data = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(name, "UTF-8")

          // send data
          // Defined URL  where to send data
          val url =
            URL("https://stats.example/api/appclick.php")

          // Send POST data request
          val conn: URLConnection = url.openConnection()
          // Output must be enabled before getOutputStream is called, and for an HTTP connection
          // this makes the request a POST.
          conn.doOutput = true
          val wr = OutputStreamWriter(conn.getOutputStream())
          wr.write(data)
          wr.flush()
          wr.close()

          // Get the server response
          val reader = BufferedReader(InputStreamReader(conn.getInputStream()))
          reader.close()
          res = true
        } catch (ignored: Exception) {
        }
        return@async res
      }
      // The calling thread waits here until the request finishes or fails.
      runBlocking(Dispatchers.IO) {
        result.await()
      }
    } catch (ignored: Exception) {
    }
  }

  fun sendView(context: Context) {
    try {
      val result: Deferred<Boolean> = GlobalScope.async {
        var res = false
        try {
          // Reassigns the shared pref field on every call, using a preferences file named after
          // the package.
          pref = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
          )
          var count: Int = pref.getInt(
            "view",
            0
          )
          // The count starts from 0 when absent, so the first call stores 1.
          count++
          pref.edit()
            .putInt(
              "view",
              count
            )
            .apply()
          // construct data
          var data = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(
            context.resources.getString(R.string.app_name) + " (" + context.packageManager.getPackageInfo(
              context.packageName,
              0
            ).versionName + ")", "UTF-8"
          )
          // Each further field is appended as &key=value, so the body ends like
          // &View=3&APILevel=33.
          data += "&" + URLEncoder.encode(
            "PackageName",
            "UTF-8"
          ) + "=" + URLEncoder.encode(context.packageName, "UTF-8")
          // apply() updates the in-memory value at once, so this read already returns the
          // incremented count.
          data += "&" + URLEncoder.encode(
            "View",
            "UTF-8"
          ) + "=" + URLEncoder.encode("" + pref.getInt(
            "view",
            0
          ), "UTF-8")
          data += "&" + URLEncoder.encode(
            "APILevel",
            "UTF-8"
          ) + "=" + URLEncoder.encode(Build.VERSION.SDK_INT.toString(), "UTF-8")

          // send data
          // Defined URL  where to send data
          val url =
            URL("https://stats.example/api/view.php")

          // Send POST data request
          val conn: URLConnection = url.openConnection()
          conn.doOutput = true
          val wr = OutputStreamWriter(conn.getOutputStream())
          wr.write(data)
          wr.flush()
          wr.close()

          // Get the server response
          val reader = BufferedReader(InputStreamReader(conn.getInputStream()))
          reader.close()
          res = true
        } catch (ignored: Exception) {
        }
        return@async res
      }
      runBlocking(Dispatchers.IO) {
        result.await()
      }
    } catch (ignored: Exception) {
    }
  }

  /**
   * Copies in 1024-byte chunks until read returns -1 and closes neither stream; any exception,
   * including one from a null stream, ends the copy quietly and leaves output holding what was
   * written so far.
   */
  fun copyStream(input: InputStream?, output: OutputStream?) {
    try {
      val buffer = ByteArray(1024)
      var bytesRead = 0
      while (input!!.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
        output!!.write(
          buffer,
          0,
          bytesRead
        )
      }
    } catch (ignored: Exception) {
    }
  }

  /** Copies [input] to [output] and closes both, on a failed copy too. */
  fun copyAndClose(input: InputStream, output: OutputStream) {
    output.use { input.use {
      // On the newer branch an IOException from FileUtils.copy propagates after use closes both
      // streams, while copyStream swallows it.
      if (Build.VERSION.SDK_INT > 29) FileUtils.copy(input, output) else copyStream(input, output)
    } }
  }


  /**
   * The brightness panels' filter, read from their three bars as PhotoBgEditActivity reads its
   * own: each RGB channel becomes channel * contrast / 25 + brightness, then saturation / 20 is
   * applied (0 grey, 20 unchanged). Draws into a new bitmap and leaves source as it is.
   */
  fun applyColorFilter(source: Bitmap, brightBar: SeekBar, contrastBar: SeekBar, saturationBar: SeekBar): Bitmap {
    // Example: contrast progress 50 gives 2.0 and brightness progress 10 adds 10, so a channel of
    // 100 becomes 210; results past 255 are clamped.
    val contrast = contrastBar.progress / 25f
    val brightness = brightBar.progress.toFloat()
    val saturation = saturationBar.progress / 20f
    val matrix = ColorMatrix(
      floatArrayOf(
        contrast, 0f, 0f, 0f, brightness,
        0f, contrast, 0f, 0f, brightness,
        0f, 0f, contrast, 0f, brightness,
        0f, 0f, 0f, 1f, 0f
      )
    )
    // postConcat applies saturation after contrast and brightness; saturation progress 20 gives
    // 1.0 and leaves colours unchanged.
    matrix.postConcat(ColorMatrix().apply { setSaturation(saturation) })
    val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(matrix)
    Canvas(output).drawBitmap(source, 0f, 0f, paint)
    return output
  }

  /**
   * Returns one of two pulses scaled around the view centre: down to 95% over 500 ms, or down to
   * 90% over 750 ms, both linear.
   */
  fun createPulseAnimation(): ScaleAnimation {
    lateinit var anim: ScaleAnimation
    try {
      // Randomly pick one of two pulse styles
      if (Random.nextBoolean()) {
        anim =
          ScaleAnimation(
            1.0f, 0.95f, 0.95f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
          )
        anim.setDuration(500)
        anim.interpolator = LinearInterpolator()
      } else {
        anim =
          ScaleAnimation(
            1.0f, 0.9f, 0.9f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
          )
        anim.setDuration(750)
        anim.interpolator = LinearInterpolator()
      }
      // INFINITE with REVERSE makes each cycle shrink and then grow back, so the view keeps
      // pulsing until the animation is cancelled.
      anim.repeatCount = Animation.INFINITE
      anim.repeatMode = Animation.REVERSE
    } catch (ignored: Exception) {
    }
    return anim
  }

  /**
   * Scales by width / unitWidth + 1 in integer division: with unitWidth 480 a 1200x900 photo gets
   * divisor 3 and becomes 400x300, a 480 wide one is halved to 240, and any narrower one keeps its
   * size. This step is outside the try, so a null photo or a zero unitWidth throws to the caller.
   */
  fun createRoundedBlurBitmap(mainPhotoBMP: Bitmap?): Bitmap {
    val photoBitmap = Bitmap.createScaledBitmap(
      mainPhotoBMP!!,
      mainPhotoBMP.width / (mainPhotoBMP.width / unitWidth + 1),
      mainPhotoBMP.height / (mainPhotoBMP.width / unitWidth + 1),
      true
    )
    var output: Bitmap = Bitmap.createBitmap(
      photoBitmap.width,
      photoBitmap.height,
      Bitmap.Config.ARGB_8888
    )
    try {
      output = output.copy(
        Bitmap.Config.ARGB_8888, true
      )
      val canvas = Canvas(output)
      val paint = Paint()
      val rect = Rect(0, 0, photoBitmap.width, photoBitmap.height)
      val rectF = RectF(rect)
      paint.isAntiAlias = true
      val radius = 25f
      val blur = 2f
      // Clears to transparent, then the white rounded rectangle becomes the mask that SRC_IN keeps
      // the photo inside.
      canvas.drawARGB(0, 0, 0, 0)
      paint.color = Color.parseColor("#FFFFFFFF")
      paint.style = Paint.Style.FILL_AND_STROKE
      canvas.drawRoundRect(rectF, radius, radius, paint)
      // SRC_IN keeps the photo only where the mask has alpha, so the corners outside the 25 px
      // radius stay transparent; the 2 px blur softens the photo's edges.
      paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
      paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
      canvas.drawBitmap(photoBitmap, 0.0f, 0.0f, paint)
      // The paint still carries SRC_IN, so this 25 px white border, centred on the bitmap edge,
      // only colours pixels already drawn.
      paint.style = Paint.Style.STROKE
      paint.color = Color.WHITE
      paint.strokeWidth = radius
      canvas.drawRoundRect(rectF, radius, radius, paint)
    } catch (ignored: Exception) {
    }
    return output
  }

  fun createRoundedBlurBitmapSafe(
    context: Context,
    mainPhotoBMP: Bitmap?
  ): Bitmap? {
    var photoBitmap: Bitmap
    try {
      var sample = 1
      // Integer division with zero raised to 1: with unitWidth 480 a 1200 wide photo is halved to
      // 600 and a 300 wide one keeps its size; a null photo or a failed scale returns the input
      // unchanged.
      sample = mainPhotoBMP!!.width / unitWidth
      if (sample == 0) {
        sample = 1
      }
      photoBitmap = Bitmap.createScaledBitmap(
        mainPhotoBMP,
        mainPhotoBMP.width / sample,
        mainPhotoBMP.height / sample,
        true
      )
    } catch (ignored: Exception) {
      return mainPhotoBMP
    }
    var output: Bitmap
    try {
      // If the blank bitmap cannot be allocated, the scaled photo is returned without rounding.
      output = Bitmap.createBitmap(
        photoBitmap.width,
        photoBitmap.height,
        Bitmap.Config.ARGB_8888
      )
    } catch (ignored: Exception) {
      return photoBitmap
    }
    try {
      output = output.copy(
        Bitmap.Config.ARGB_8888, true
      )
      val canvas = Canvas(output)
      val paint = Paint()
      val rect = Rect(0, 0, photoBitmap.width, photoBitmap.height)
      val rectF = RectF(rect)
      paint.isAntiAlias = true
      val radius = 25f
      // A blur of 25 against the 2 in createRoundedBlurBitmap gives a much softer edge.
      val blur = 25f
      canvas.drawARGB(0, 0, 0, 0)
      paint.color = Color.parseColor("#FFFFFFFF")
      paint.style = Paint.Style.FILL_AND_STROKE
      canvas.drawRoundRect(rectF, radius, radius, paint)
      paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
      paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
      canvas.drawBitmap(photoBitmap, 0.0f, 0.0f, paint)
      paint.style = Paint.Style.STROKE
      // With SRC_IN still set, a transparent source leaves zero alpha, so this 50 px stroke
      // centred on the edge clears a band about 25 px wide just inside it.
      paint.color = Color.TRANSPARENT
      paint.strokeWidth = radius * 2
      canvas.drawRoundRect(rectF, radius, radius, paint)
    } catch (ignored: Exception) {
    }
    return output
  }

  /**
   * Uses the same scaling as createRoundedBlurBitmap, but a failure returns the input or the
   * scaled copy instead of throwing, and the corner radius follows the scaled size.
   */
  fun createScaledRoundedBitmap(mainPhotoBMP: Bitmap?): Bitmap? {
    val photoBitmap: Bitmap
    try {
      photoBitmap = Bitmap.createScaledBitmap(
        mainPhotoBMP!!,
        mainPhotoBMP.width / (mainPhotoBMP.width / unitWidth + 1),
        mainPhotoBMP.height / (mainPhotoBMP.width / unitWidth + 1),
        true
      )
    } catch (ignored: Exception) {
      return mainPhotoBMP
    }
    var output: Bitmap
    try {
      output = Bitmap.createBitmap(
        photoBitmap.width,
        photoBitmap.height,
        Bitmap.Config.ARGB_8888
      )
    } catch (ignored: Exception) {
      return photoBitmap
    }
    try {
      output = output.copy(
        Bitmap.Config.ARGB_8888, true
      )
      val canvas = Canvas(output)
      val paint = Paint()
      val rect = Rect(0, 0, photoBitmap.width, photoBitmap.height)
      val rectF = RectF(rect)
      // The radius comes from the scaled copy: 600x800 gives 1400 / 10 = 140 px.
      val radius = ((photoBitmap.width + photoBitmap.height) / 10).toFloat()
      paint.isAntiAlias = true
      val blur = 25f
      canvas.drawARGB(0, 0, 0, 0)
      paint.color = Color.parseColor("#FFFFFFFF")
      paint.style = Paint.Style.FILL_AND_STROKE
      canvas.drawRoundRect(rectF, radius, radius, paint)
      paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
      paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
      canvas.drawBitmap(photoBitmap, 0.0f, 0.0f, paint)
      paint.style = Paint.Style.STROKE
      paint.color = Color.TRANSPARENT
      // The width stays 50 px whatever the radius; as in createRoundedBlurBitmapSafe, the
      // transparent SRC_IN stroke clears a band along the edge.
      paint.strokeWidth = 50f
      canvas.drawRoundRect(rectF, radius, radius, paint)
    } catch (ignored: Exception) {
    }
    return output
  }

}
