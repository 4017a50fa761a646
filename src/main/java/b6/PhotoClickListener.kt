package b6

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.DrawActivity
import com.ixritro.gardenphotoframes.SecondActivity

/**
 * The photo button of the drawing screen (mode 0: its camera or gallery dialog) and of
 * SecondActivity (mode 1: the gallery pick under photoRequestCode).
 */
class PhotoClickListener(val activity: AppCompatActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> (activity as DrawActivity).showPhotoSelectionDialog()
            else -> {
                val second = activity as SecondActivity
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                second.startActivityForResult(intent, second.photoRequestCode)
            }
        }
    }
}
