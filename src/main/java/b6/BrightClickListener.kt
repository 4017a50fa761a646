package b6

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.SecondActivity
import kotlinx.android.synthetic.main.activity_second.brightness_Layout
import kotlinx.android.synthetic.main.activity_second.frames_Layout

/** SecondActivity's brightness button (mode 1): toggles the brightness panel and hides the backgrounds panel. */
class BrightClickListener(val activity: AppCompatActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val second = activity as SecondActivity
        second.brightness_Layout.visibility =
            if (second.brightness_Layout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        second.frames_Layout.visibility = View.GONE
    }
}
