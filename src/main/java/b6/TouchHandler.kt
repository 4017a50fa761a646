package b6

import android.content.Context
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import com.ixritro.gardenphotoframes.PhotoBgEditActivity
import com.ixritro.gardenphotoframes.PhotoGestureListener
import com.ixritro.gardenphotoframes.SecondActivity

/**
 * Drag, pinch zoom and rotation of a photo, a sibling of CropTouchListener. PhotoBgEditActivity sets
 * it on its background frame and the photo gets the matrix through EditCallback.setPhotoMatrix;
 * SecondActivity sets it on the photo itself, which takes the matrix. A touch closes the open
 * panels through hidePanels.
 */
class TouchHandler private constructor(
    private val editCallback: PhotoBgEditActivity.EditCallback?,
    private val frameListener: SecondActivity.FrameListener?
) : PhotoGestureListener() {

    constructor(context: Context, callback: PhotoBgEditActivity.EditCallback) : this(callback, null)

    constructor(context: Context, listener: SecondActivity.FrameListener) : this(null, listener)

    override fun matrix() = matrix

    override fun savedMatrix() = savedMatrix

    override fun apply(v: View, handled: Boolean) {
        if (handled) {
            editCallback?.hidePanels()
            frameListener?.hidePanels()
        }
        if (editCallback != null) {
            editCallback.setPhotoMatrix(matrix)
        } else {
            (v as ImageView).imageMatrix = matrix
        }
    }

    companion object {
        /** Static and shared by every TouchHandler; the screens replace them to start afresh. */
        @JvmField var matrix = Matrix()
        @JvmField var savedMatrix = Matrix()
    }
}
