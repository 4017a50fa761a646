package b6

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.MyView
import com.ixritro.gardenphotoframes.R

/** The Erase button of DrawActivity and Draw2Activity: the finger erases from now on. */
class EraseClickListener(val activity: AppCompatActivity, val mode: Int = 0) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<MyView>(R.id.drwingView).eraser()
    }
}
