package b6

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.ixritro.gardenphotoframes.CropTouchListener
import com.ixritro.gardenphotoframes.PhotoBgEditActivity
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
) : View.OnTouchListener {

    constructor(context: Context, callback: PhotoBgEditActivity.EditCallback) : this(callback, null)

    constructor(context: Context, listener: SecondActivity.FrameListener) : this(null, listener)

    var mode = 0
    val startPoint = PointF()
    val midPoint = PointF()
    var oldDistance = 1f
    var startRotation = 0f

    /** Always returns true so the rest of the gesture arrives; a swallowed exception skips the event. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    savedMatrix.set(matrix)
                    startPoint.set(event.x, event.y)
                    mode = MODE_DRAG
                    editCallback?.hidePanels()
                    frameListener?.hidePanels()
                }
                MotionEvent.ACTION_MOVE -> if (mode == MODE_DRAG) {
                    // From the touch-down matrix by the whole offset, so moves never accumulate.
                    matrix.set(savedMatrix)
                    matrix.postTranslate(event.x - startPoint.x, event.y - startPoint.y)
                } else if (mode == MODE_ZOOM) {
                    val newDistance = CropTouchListener.pointerSpacing(event)
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix)
                        val scale = newDistance / oldDistance
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y)
                    }
                    // The angle turned since the second finger landed, about the view centre.
                    matrix.postRotate(
                        CropTouchListener.rotationDegrees(event) - startRotation,
                        (v.measuredWidth / 2).toFloat(),
                        (v.measuredHeight / 2).toFloat()
                    )
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> mode = 0
                MotionEvent.ACTION_POINTER_DOWN -> {
                    oldDistance = CropTouchListener.pointerSpacing(event)
                    // Fingers within 10 px keep the mode; the start angle is taken either way.
                    if (oldDistance > 10f) {
                        savedMatrix.set(matrix)
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                        mode = MODE_ZOOM
                    }
                    startRotation = CropTouchListener.rotationDegrees(event)
                }
            }
            if (editCallback != null) {
                editCallback.setPhotoMatrix(matrix)
            } else {
                (v as ImageView).imageMatrix = matrix
            }
        } catch (_: Exception) {
        }
        return true
    }

    companion object {
        const val MODE_DRAG = 1
        const val MODE_ZOOM = 2

        /** Static and shared by every TouchHandler; the screens replace them to start afresh. */
        @JvmField var matrix = Matrix()
        @JvmField var savedMatrix = Matrix()
    }
}
