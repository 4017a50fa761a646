package app.result

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.PhotoBgMixActivity
import com.ixritro.gardenphotoframes.PhotoBgMixTouchListener
import compat.StreamCopier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PhotoBgMixResultCallback(val owner: Any) : Continuation<Any?, Any?>, ActivityResultCallback<Any?> {
    public override fun onActivityResult(result: Any?) {
        val activity = this.owner as PhotoBgMixActivity

        val r = result as ActivityResult

        // -1 is Activity.RESULT_OK; any other result code does nothing.
        if (r.resultCode == -1) {
            try {
                val outputPath = activity.cacheDir.absolutePath + "/temp.jpg"
                val outputFile = File(outputPath)
                // The same cache file is reused for every pick and overwritten by the copy.
                if (!outputFile.exists()) outputFile.createNewFile()

                // A result without a data URI fails this cast and is handled by the catch below.
                val inputStream: InputStream =
                    activity.contentResolver.openInputStream(r.data?.data as Uri) as InputStream
                val outputStream: OutputStream = FileOutputStream(outputFile)

                if (Build.VERSION.SDK_INT > 29) {
                    StreamCopier.copy(inputStream, outputStream)
                } else {
                    AppConstant.copyStream(inputStream, outputStream)
                }
                // Close the output first so the file is complete before it is decoded.
                outputStream.close()
                inputStream.close()
                val originalBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                // A failed decode passes null on; any resulting exception is swallowed by the
                // catch.
                activity.photoBitmap = AppConstant.createScaledRoundedBitmap(originalBitmap)

                activity.photo.setImageBitmap(activity.photoBitmap)
                // Reading the lateinit property fails here if it was never initialized
                activity.touch3
                // Reset the shared touch matrices so the new photo is shown untransformed.
                PhotoBgMixTouchListener.matrix = Matrix()
                PhotoBgMixTouchListener.savedMatrix = Matrix()

                activity.resetAdjustments()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // A missing bundle is treated as the service being unreachable.
        val bundle = task.result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // A registration id wins; otherwise the "unregistered" value is returned in its place.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // An "RST" error is reported as an instance id reset rather than as the raw code.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // No id, no unregistered value and no error: logged with a stack trace, then
                // reported as unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }
}
