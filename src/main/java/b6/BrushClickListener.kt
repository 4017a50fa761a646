package b6

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.R

/** The Brush button of DrawActivity and Draw2Activity: shows the style panel. */
class BrushClickListener(val activity: AppCompatActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<LinearLayout>(R.id.drawstyleLayout).visibility = View.VISIBLE
    }
}
