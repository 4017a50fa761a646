package b6

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.EffectActivity
import com.ixritro.gardenphotoframes.SecondActivity
import kotlinx.android.synthetic.main.activity_second.bgframe
import kotlinx.android.synthetic.main.activity_second.brightness_Layout
import kotlinx.android.synthetic.main.activity_second.frames_Layout
import java.io.File
import java.io.FileOutputStream

/**
 * SecondActivity's next button (mode 1): renders the background with the photo to
 * cacheDir/temp_photo1.jpg and opens EffectActivity, as PhotoBgEditActivity's next does.
 */
class NextClickListener(val activity: AppCompatActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val second = activity as SecondActivity
        second.frames_Layout.visibility = View.GONE
        second.brightness_Layout.visibility = View.GONE
        try {
            val bitmap = Bitmap.createBitmap(second.bgframe.width, second.bgframe.height, Bitmap.Config.ARGB_8888)
            second.bgframe.draw(Canvas(bitmap))
            FileOutputStream(File(second.cacheDir.absolutePath + "/temp_photo1.jpg")).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // Started only once the file is written.
            second.startActivity(Intent(second, EffectActivity::class.java))
        } catch (e: Exception) {
            ErrorReporter().execute("SecondActivity - nextClick", e.localizedMessage)
        }
    }
}
