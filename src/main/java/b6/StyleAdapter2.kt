package b6

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.Draw2Activity
import com.ixritro.gardenphotoframes.R

/** Draw2Activity's style list: the same eight styles as StyleAdapter. */
class StyleAdapter2(val listener: Draw2Activity.StyleListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class StyleViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.style_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = StyleAdapter.styleNames[position]
        holder.itemView.setOnClickListener { listener.onStyleSelected(position) }
    }

    override fun getItemCount(): Int = StyleAdapter.styleNames.size
}
