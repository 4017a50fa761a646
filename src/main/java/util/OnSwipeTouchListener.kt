package util

import android.content.Context
import android.view.MotionEvent
import android.view.View

// SKELETON (issue 11)
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    open fun onSwipeLeft() {
    }

    open fun onSwipeRight() {
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
