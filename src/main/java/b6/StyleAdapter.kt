package b6

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.DrawActivity
import com.ixritro.gardenphotoframes.R

/**
 * The drawing screens' style list: the eight brush styles, one word each, in list order; a click
 * hands its position to the screen's StyleListener.
 */
open class StyleAdapter(private val select: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** DrawActivity's list. */
    constructor(listener: DrawActivity.StyleListener) : this(listener::onStyleSelected)

    class StyleViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.style_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = styleNames[position]
        holder.itemView.setOnClickListener { select(position) }
    }

    override fun getItemCount(): Int = styleNames.size

    companion object {
        /** Positions 0-3 are modes 0-3, positions 4-7 modes 5-8 (see the screens' StyleListener). */
        val styleNames = arrayOf("Pencil", "Pen", "Marker", "Dashes", "Glow", "Dots", "Highlighter", "Sketch")
    }
}
