/*
 * Handles the result of a photo pick for CropActivity. The picked content is copied into
 * cache/temp.jpg and decoded. The bitmap is passed through createRoundedBlurBitmapSafe and shown.
 * The shared touch matrices and the seek bars are reset so the new photo starts with no transform.
 * Any exception is printed, and the steps already done stay in effect.
 */
package app.result

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.CropActivity
import com.ixritro.gardenphotoframes.CropTouchListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The owner must be a CropActivity, or the first line of onActivityResult throws.
 */
class CropResultCallback(val owner: Any) : ActivityResultCallback<Any?> {
    public override fun onActivityResult(result: Any?) {
        val activity = this.owner as CropActivity

        val r = result as ActivityResult

        // Cancelled or failed picks leave the current photo untouched.
        if (r.resultCode == Activity.RESULT_OK) {
            try {
                // The fixed name means each pick overwrites the previous copy in the cache
                // directory.
                val outputPath = activity.cacheDir.absolutePath + "/temp.jpg"
                val outputFile = File(outputPath)
                if (!outputFile.exists()) outputFile.createNewFile()

                val inputStream: InputStream =
                    activity.contentResolver.openInputStream(r.data?.data as Uri) as InputStream
                val outputStream: OutputStream = FileOutputStream(outputFile)

                AppConstant.copyAndClose(inputStream, outputStream)
                val photoBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")

                // An undecodable file leaves the bitmap null, and the !! then throws before the
                // photo or matrices change.
                activity.photoBitmap = AppConstant.createRoundedBlurBitmapSafe(activity, photoBitmap!!)

                activity.photo.setImageBitmap(activity.photoBitmap)
                // Reading the lateinit property fails here if it was never initialized
                activity.touchListener
                // These matrices are static on CropTouchListener, so setting them to identity
                // affects every user of that class.
                CropTouchListener.imageMatrix = Matrix()
                CropTouchListener.savedMatrix = Matrix()
                activity.resetSeekBars()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
