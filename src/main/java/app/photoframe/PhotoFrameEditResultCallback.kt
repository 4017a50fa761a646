/*
 * Loads a gallery-picked image into a PhotoFrameEditActivity. The image is copied to temp.jpg in
 * the cache directory, decoded, and turned into a rounded blurred bitmap. That bitmap is stored as
 * photoBitmap and shown in the photo view. The PhotoFrameTouchListener static matrices are reset,
 * and updatePhoto runs last. Exceptions are printed and ignored.
 */
package app.photoframe

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.PhotoFrameEditActivity
import com.ixritro.gardenphotoframes.PhotoFrameTouchListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * [owner] is the [PhotoFrameEditActivity] whose gallery pick arrives in [onActivityResult].
 */
class PhotoFrameEditResultCallback(@JvmField val owner: Any) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as PhotoFrameEditActivity
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val file = File(activity.cacheDir.absolutePath + "/temp.jpg")
                if (!file.exists()) {
                    file.createNewFile()
                }
                // A missing data URI makes this cast throw, which the catch absorbs.
                val uri = result.data?.data as Uri
                val input = activity.contentResolver.openInputStream(uri) as InputStream
                val output = FileOutputStream(file)
                AppConstant.copyAndClose(input, output)
                val bitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                val photoBitmap = AppConstant.createRoundedBlurBitmap(bitmap)
                activity.photoBitmap = photoBitmap
                // Setting the bitmap on the view directly means the new image shows even before
                // updatePhoto runs.
                activity.photo.setImageBitmap(photoBitmap)
                // touchListener must be initialised before its shared matrices are reset
                activity.touchListener
                PhotoFrameTouchListener.matrix = Matrix()
                PhotoFrameTouchListener.savedMatrix = Matrix()
                // Called after the bitmap and the fresh matrices are in place.
                activity.updatePhoto()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
