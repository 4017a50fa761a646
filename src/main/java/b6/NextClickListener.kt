package b6

import android.view.View

// SKELETON (issues 9 and 10)
class NextClickListener(val host: Any, val mode: Any? = null) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
