package b6

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.ixritro.gardenphotoframes.Draw2Activity
import com.ixritro.gardenphotoframes.MyView
import com.ixritro.gardenphotoframes.PhotoActivity
import com.ixritro.gardenphotoframes.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Draw2Activity's Save: writes the photo with the drawing to the gallery folder as TextActivity's
 * save does, and opens PhotoActivity on the saved file.
 */
class SaveClickListener(val activity: Draw2Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        var savedPath = ""
        try {
            val photo = activity.findViewById<ImageView>(R.id.photo)
            val bmOverlay = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmOverlay)
            photo.draw(canvas)
            activity.findViewById<MyView>(R.id.drwingView).draw(canvas)
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val folder = Environment.DIRECTORY_PICTURES + "/SAMPLEAPPS/" +
                activity.resources.getString(R.string.app_name).replace(" ", "").trim()
            var fos: OutputStream? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = activity.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
                fos = resolver.openOutputStream(imageUri)
                resolver.query(imageUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use {
                    it.moveToFirst()
                    savedPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(folder)
                imagesDir.mkdirs()
                val image = File(imagesDir, fileName)
                fos = FileOutputStream(image)
                savedPath = image.absolutePath
            }
            fos?.use { bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            ErrorReporter().execute("Draw2Activity - save", e.localizedMessage)
            return
        }
        activity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://$savedPath")))
        val intent = Intent(activity, PhotoActivity::class.java)
        intent.putExtra("path", savedPath)
        activity.startActivity(intent)
    }
}
