package b6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.R
import com.ixritro.gardenphotoframes.SecondActivity

/** SecondActivity's background list: the fifteen portrait backgrounds; a click hands the drawable. */
class FrameAdapter(val listener: SecondActivity.FrameListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val frameDrawables = arrayOf(
        R.drawable.portrait_bg_01,
        R.drawable.portrait_bg_02,
        R.drawable.portrait_bg_03,
        R.drawable.portrait_bg_04,
        R.drawable.portrait_bg_05,
        R.drawable.portrait_bg_06,
        R.drawable.portrait_bg_07,
        R.drawable.portrait_bg_08,
        R.drawable.portrait_bg_09,
        R.drawable.portrait_bg_10,
        R.drawable.portrait_bg_11,
        R.drawable.portrait_bg_12,
        R.drawable.portrait_bg_13,
        R.drawable.portrait_bg_14,
        R.drawable.portrait_bg_15
    )

    inner class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FrameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val frameitem = holder.itemView.findViewById<RelativeLayout>(R.id.frameitem)
            val frame = holder.itemView.findViewById<ImageView>(R.id.frame)
            // A fifth of the screen wide, in a 2:3 shape: 480 gives 96 by 144.
            val width = AppConstant.unitWidth / 5
            frameitem.layoutParams.width = width
            frameitem.layoutParams.height = (width * 1.5).toInt()
            frame.layoutParams.width = width
            frame.layoutParams.height = (width * 1.5).toInt()
            frame.setImageResource(frameDrawables[position])
            holder.itemView.setOnClickListener { listener.onFrameSelected(frameDrawables[position]) }
        } catch (e: Exception) {
            ErrorReporter().execute("FrameAdapter - onBindViewHolder", e.localizedMessage)
        }
    }

    override fun getItemCount(): Int = frameDrawables.size
}
