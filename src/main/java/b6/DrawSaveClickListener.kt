package b6

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import com.ixritro.gardenphotoframes.Draw2Activity
import com.ixritro.gardenphotoframes.DrawActivity
import com.ixritro.gardenphotoframes.MyView
import com.ixritro.gardenphotoframes.R
import java.io.File
import java.io.FileOutputStream

/**
 * DrawActivity's Save: renders the photo with the drawing over it to cacheDir/tempsave1.jpg,
 * which Draw2Activity shows behind its own drawing, and opens Draw2Activity.
 */
class DrawSaveClickListener(val activity: DrawActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            val photo = activity.findViewById<ImageView>(R.id.photo)
            val bitmap = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            photo.draw(canvas)
            activity.findViewById<MyView>(R.id.drwingView).draw(canvas)
            FileOutputStream(File(activity.cacheDir.absolutePath + "/tempsave1.jpg")).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            activity.startActivity(Intent(activity, Draw2Activity::class.java))
        } catch (ex: Exception) {
            ErrorReporter().execute("DrawActivity - save", ex.localizedMessage)
        }
    }
}
