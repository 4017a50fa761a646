package b6

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.DrawActivity
import com.ixritro.gardenphotoframes.R

/** DrawActivity's style list: the eight brush styles, one word each, in list order. */
class StyleAdapter(val listener: DrawActivity.StyleListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class StyleViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.style_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = styleNames[position]
        holder.itemView.setOnClickListener { listener.onStyleSelected(position) }
    }

    override fun getItemCount(): Int = styleNames.size

    companion object {
        /** Positions 0-3 are modes 0-3, positions 4-7 modes 5-8 (see the screens' StyleListener). */
        val styleNames = arrayOf("Pencil", "Pen", "Marker", "Dashes", "Glow", "Dots", "Highlighter", "Sketch")
    }
}
