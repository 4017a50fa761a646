package b6

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.SecondActivity
import kotlinx.android.synthetic.main.activity_second.brightness_Layout
import kotlinx.android.synthetic.main.activity_second.frames_Layout

/** SecondActivity's background button (mode 1): toggles the backgrounds panel and hides the brightness panel. */
class BgClickListener(val activity: AppCompatActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val second = activity as SecondActivity
        second.frames_Layout.visibility =
            if (second.frames_Layout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        second.brightness_Layout.visibility = View.GONE
    }
}
