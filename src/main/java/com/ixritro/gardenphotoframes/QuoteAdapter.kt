package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecyclerItemClickListener2

/**
 * Rows show the strings held in AppData.photoPaths as quote text.
 */
class QuoteAdapter (navigateToNextScreen: QuoteListActivity.Navigator) : RecyclerView.d_2() {
    val navigator: QuoteListActivity.Navigator = navigateToNextScreen

    class QuoteViewHolder(view: View) : RecyclerView.z(view) {
        companion object {
            const val defaultType = 0
        }
    }

    override fun d(parent: RecyclerView): RecyclerView.z {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quote_item, parent, false)
        return QuoteViewHolder(view)
    }

    override fun c(holder: RecyclerView.z, position: Int) {
        val itemView = holder.a

        try {
            val parentLayout  = itemView.findViewById<View>(R.id.quoteitem) as RelativeLayout
            val quote = itemView.findViewById<View>(R.id.quote) as TextView
            // If a lookup, cast or index here throws, the listener below is never set for this
            // row.
            quote.text = AppData.photoPaths[position]


            itemView.setOnClickListener(RecyclerItemClickListener2(this, position, 1))

        } catch (ex: Exception) {
        }
    }

    /**
     * Uses the same list that c indexes, so each position has an entry while the list is
     * unchanged.
     */
    override fun a(): Int = AppData.photoPaths.size


}
