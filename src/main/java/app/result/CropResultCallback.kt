package app.result

import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.CropActivity
import com.ixritro.gardenphotoframes.CropTouchListener
import compat.StreamCopier
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class CropResultCallback(val owner: Any) : SQLiteEventStore.Function<Any?, Any?>, ActivityResultCallback<Any?> {
    public override fun onActivityResult(result: Any?) {
        val activity = this.owner as CropActivity

        val r = result as ActivityResult

        // -1 is Activity.RESULT_OK; cancelled or failed picks leave the current photo untouched.
        if (r.resultCode == -1) {
            try {
                val outputPath = activity.cacheDir.absolutePath + "/temp.jpg"
                val outputFile = File(outputPath)
                // The picked image is always copied to the same cache file, so each pick
                // overwrites the previous one.
                if (!outputFile.exists()) outputFile.createNewFile()

                val inputStream: InputStream =
                    activity.contentResolver.openInputStream(r.data?.data as Uri) as InputStream
                val outputStream: OutputStream = FileOutputStream(outputFile)

                if (Build.VERSION.SDK_INT > 29) {
                    StreamCopier.copy(inputStream, outputStream)
                } else {
                    AppConstant.copyStream(inputStream, outputStream)
                }
                // The output is closed before decoding so every copied byte is on disk when the
                // file is read back.
                outputStream.close()
                inputStream.close()
                val photoBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")

                // If decoding fails the bitmap is null, the assertion throws and the catch keeps
                // the previous photo.
                activity.photoBitmap = AppConstant.createRoundedBlurBitmapSafe(activity, photoBitmap!!)

                activity.photo.setImageBitmap(activity.photoBitmap)
                // Reading the lateinit property fails here if it was never initialized
                activity.touch5
                // Fresh matrices so the new photo starts without the previous pan, zoom or
                // rotation.
                CropTouchListener.imageMatrix = Matrix()
                CropTouchListener.savedMatrix = Matrix()
                activity.resetSeekBars()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun apply(input: Any?): Any? {
        val store = this.owner as SQLiteEventStore
        val cursor = input as Cursor
        // Each row gives a dropped-event count in column 0 and its log source in column 1; every
        // row is recorded as dropped for reaching the retry limit.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }
}
