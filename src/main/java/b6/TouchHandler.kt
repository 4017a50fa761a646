package b6

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View

// SKELETON (issues 4 and 10): one touch handler for PhotoBgEditActivity and SecondActivity.
class TouchHandler(context: Context, val navigator: Any) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true

    companion object {
        @JvmField var matrix = Matrix()
        @JvmField var savedMatrix = Matrix()
    }
}
