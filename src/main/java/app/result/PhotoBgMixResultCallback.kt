/*
 * Handles the result of a photo pick for PhotoBgMixActivity. The picked content is copied into
 * cache/temp.jpg, decoded, passed through createScaledRoundedBitmap and shown. The static touch
 * matrices are then cleared and the adjustments reset. Any exception is printed, and the steps
 * that finished before it stay applied.
 */
package app.result

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.PhotoBgMixActivity
import com.ixritro.gardenphotoframes.PhotoBgMixTouchListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The owner must be a PhotoBgMixActivity, or the cast in onActivityResult throws.
 */
class PhotoBgMixResultCallback(val owner: Any) : ActivityResultCallback<Any?> {
    public override fun onActivityResult(result: Any?) {
        val activity = this.owner as PhotoBgMixActivity

        val r = result as ActivityResult

        // A result code other than RESULT_OK does nothing, so the current photo stays as it is.
        if (r.resultCode == Activity.RESULT_OK) {
            try {
                // Each pick overwrites the same temp.jpg in the activity's cache directory.
                val outputPath = activity.cacheDir.absolutePath + "/temp.jpg"
                val outputFile = File(outputPath)
                if (!outputFile.exists()) outputFile.createNewFile()

                val inputStream: InputStream =
                    activity.contentResolver.openInputStream(r.data?.data as Uri) as InputStream
                val outputStream: OutputStream = FileOutputStream(outputFile)

                AppConstant.copyAndClose(inputStream, outputStream)
                val originalBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                // If the file cannot be decoded, the bitmap is null before it is scaled.
                activity.photoBitmap = AppConstant.createScaledRoundedBitmap(originalBitmap)

                activity.photo.setImageBitmap(activity.photoBitmap)
                // Reading the lateinit property fails here if it was never initialized
                activity.touchListener
                // The matrices are static on PhotoBgMixTouchListener, so new identity matrices
                // restart any pan or zoom for the new photo.
                PhotoBgMixTouchListener.matrix = Matrix()
                PhotoBgMixTouchListener.savedMatrix = Matrix()

                activity.resetAdjustments()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
