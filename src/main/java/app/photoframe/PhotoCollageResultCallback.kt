/*
 * Handles a gallery pick for a PhotoCollageActivity. The chosen image is copied into temp.jpg in
 * the cache directory, then decoded and passed through AppConstant.createRoundedBlurBitmap. The
 * result is stored as the activity's photoBitmap and added to its sticker view as a
 * DrawableSticker. The static matrices shared through PhotoTouchListener are then replaced with
 * new identity matrices. Any exception in these steps is printed and the pick is dropped.
 */
package app.photoframe

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.PhotoCollageActivity
import com.ixritro.gardenphotoframes.PhotoTouchListener
import com.ixritro.stickerview.StickerView
import sticker.AddStickerRunnable
import sticker.DrawableSticker
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * [owner] is the [PhotoCollageActivity] whose gallery pick arrives in [onActivityResult].
 */
class PhotoCollageResultCallback(@JvmField val owner: Any) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as PhotoCollageActivity
        // A cancelled pick leaves the activity untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // The same fixed path serves every pick, so FileOutputStream overwrites the
                // previous copy each time.
                val file = File(activity.cacheDir.absolutePath + "/temp.jpg")
                if (!file.exists()) {
                    file.createNewFile()
                }
                // A result without a data URI fails this cast and lands in the catch below.
                val uri = result.data?.data as Uri
                val input = activity.contentResolver.openInputStream(uri) as InputStream
                val output = FileOutputStream(file)
                AppConstant.copyAndClose(input, output)
                val bitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                activity.photoBitmap = AppConstant.createRoundedBlurBitmap(bitmap)
                val view = activity.stickerview
                val sticker = DrawableSticker(BitmapDrawable(activity.photoBitmap))
                // Before layout, the view and sticker go to an AddStickerRunnable posted to the
                // view's queue, so nothing is added directly to an unmeasured view.
                if (view.isLaidOut) {
                    view.addSticker(sticker, StickerView.POSITION_CENTER)
                } else {
                    view.post(AddStickerRunnable(view, sticker))
                }
                // touchListener must be initialised before its shared matrices are reset
                activity.touchListener
                PhotoTouchListener.imageMatrix = Matrix()
                PhotoTouchListener.savedMatrix = Matrix()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
