package b6

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.MyView
import com.ixritro.gardenphotoframes.R

/** The Clean button of DrawActivity and Draw2Activity: clears the drawing. */
class CleanClickListener(val activity: AppCompatActivity, val mode: Int = 0) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<MyView>(R.id.drwingView).clear()
    }
}
