package b6

import android.app.AlertDialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.ixritro.gardenphotoframes.DrawActivity
import com.ixritro.gardenphotoframes.R
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * The Camera button of DrawActivity's photo dialog: closes the dialog and asks the camera to
 * write its picture to cacheDir/photo2.jpg, the file the crop step reads.
 */
class CameraClickListener(val activity: DrawActivity, val dialogHolder: Ref.ObjectRef<Any>) : View.OnClickListener {
    override fun onClick(view: View) {
        (dialogHolder.element as AlertDialog).dismiss()
        try {
            val photo = File(activity.cacheDir.absolutePath + "/photo2.jpg")
            val photoUri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authorities), photo)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.startActivityForResult(intent, activity.cameraRequest)
        } catch (ex: Exception) {
            ErrorReporter().execute("DrawActivity - camera", ex.localizedMessage)
        }
    }
}
