/*
 * Handles taps by an integer action code and casts the untyped context to the class each code
 * needs. Code 1 passes the tap on to a ClickTarget. Code 2 opens a share chooser with a text
 * message. Code 3 sets the image named by the launching intent's "path" extra as wallpaper. Any
 * other code renders a TextActivity layout to a JPEG and then opens PhotoActivity with that file
 * under the same "path" extra that code 3 reads. A context of the wrong class makes the cast throw
 * ClassCastException before any other work.
 */
package app.click

import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.ixritro.gardenphotoframes.MainActivity
import com.ixritro.gardenphotoframes.PhotoActivity
import com.ixritro.gardenphotoframes.R
import com.ixritro.gardenphotoframes.TextActivity
import ui.ClickTarget
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The action decides which branch runs and which class the context is cast to, so the two must be
 * set together.
 */
class ActionClickListener(val action: Int, val context: Any) : View.OnClickListener {
    public override fun onClick(view: View) {
        when(action) {
            1 -> {
                val target = this.context as ClickTarget

                target.handleClick()
                return
            }
            2 -> {
                val activity = this.context as MainActivity

                try {
                    val shareIntent = Intent()
                    shareIntent.action = "android.intent.action.SEND"
                    val shareMessage =
                        ("Hi Friends,\n I recommend you this application to decorate your photos more attractive.\n" + "https://play.google.com/store/apps/details?id="
                                + activity.packageName)
                    shareIntent.putExtra("android.intent.extra.TEXT", shareMessage)
                    shareIntent.type = "text/plain"
                    // The chooser asks the user to pick the app each time; any exception here,
                    // such as no app accepting the intent, is dropped without a message.
                    activity.startActivity(Intent.createChooser(shareIntent, "Send to..."))
                } catch (e: Exception) {
                }
            }
            3 -> {
                val activity = this.context as PhotoActivity

                val wpm = WallpaperManager.getInstance(activity.applicationContext)
                try {
                    // The file is decoded at full size, and a null or unreadable path leaves the
                    // bitmap null.
                    val bitmap = BitmapFactory.decodeFile(activity.intent.getStringExtra("path"))
                    wpm.setBitmap(bitmap)
                    // The toast appears only if setBitmap returns normally, because failures are
                    // only printed to the log.
                    Toast.makeText(activity, "Set image as wallpaper.", Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val activity = this.context as TextActivity

                var pathofBmp: String = ""
                try {
                    // The bitmap takes the layout's current measured size, so a layout not yet
                    // laid out (width or height 0) makes createBitmap throw, and the catch below
                    // ends the tap.
                    val bmOverlay = Bitmap.createBitmap(
                        activity.layoutForSaving.width,
                        activity.layoutForSaving.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bmOverlay)
                    activity.layoutForSaving.draw(canvas)
                    // The name is the current epoch milliseconds plus ".jpg", so two saves in the
                    // same millisecond get the same name.
                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                    var fos: OutputStream? = null
                    // From API 29 the image is inserted through MediaStore with a relative path
                    // under scoped storage; older versions write straight to the public Pictures
                    // directory.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val resolver = activity.contentResolver
                        if (resolver != null) {
                            val contentValues = ContentValues()
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                            // The folder is Pictures/SAMPLEAPPS/ plus the app name with spaces
                            // removed, e.g. "Garden Frames" becomes "GardenFrames".
                            contentValues.put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                (Environment.DIRECTORY_PICTURES + "/SAMPLEAPPS/" + activity.resources.getString(
                                    R.string.app_name,
                                ).replace(" ", "").trim())
                            )
                            val imageUri: Uri? = resolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            )
                            fos = imageUri?.let { resolver.openOutputStream(it) }
                            // If insert returns null or getPathFromUri gives null, the !! throws,
                            // and the catch returns without scanning or opening PhotoActivity.
                            pathofBmp = (imageUri?.let { activity.getPathFromUri(it) })!!
                        }
                    } else {
                        val imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES + "/SAMPLEAPPS/" + activity.resources.getString(
                                R.string.app_name,
                            ).replace(" ", "").trim(),
                        )
                        // The app's subfolder may not exist yet on a first save.
                        imagesDir.mkdirs()
                        val image = File(imagesDir, fileName)
                        fos = FileOutputStream(image)
                        pathofBmp = image.absolutePath
                    }
                    // A null stream skips the write, and use closes the stream after compressing
                    // at JPEG quality 100.
                    fos?.use { stream ->
                        bmOverlay.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            stream,
                        )
                    }
                } catch (e: Exception) {
                    // Any failure while rendering or saving ends the tap here, so no broadcast or
                    // navigation follows.
                    return
                }
                try {
                    // The scan broadcast asks the media scanner to index the file at the saved
                    // path.
                    activity.sendBroadcast(
                        Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.parse("file://$pathofBmp")
                        )
                    )
                    val intent = Intent(activity, PhotoActivity::class.java)
                    intent.putExtra("path", pathofBmp)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
