package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecyclerItemClickListener2

/**
 * Rows show the strings held in AppConstant.quotes as quote text.
 */
class QuoteAdapter (@JvmField val navigator: QuoteListActivity.Navigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class QuoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quote_item, parent, false)
        return QuoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        try {
            val quote = itemView.findViewById<View>(R.id.quote) as TextView
            // If a lookup, cast or index here throws, the listener below is never set for this
            // row.
            quote.text = AppConstant.quotes[position]


            itemView.setOnClickListener(RecyclerItemClickListener2(this, position, 1))

        } catch (ex: Exception) {
        }
    }

    /**
     * Uses the same list that onBindViewHolder indexes, so each position has an entry while the list is
     * unchanged.
     */
    override fun getItemCount(): Int = AppConstant.quotes.size


}
