/*
 * Supplies a RecyclerView with one portrait thumbnail per drawable in backgrounds, each inflated
 * from frame_item. onCreateViewHolder only inflates, and onBindViewHolder does the rest: it sizes
 * the row from AppConstant.unitWidth, shows the picture for that position and attaches a
 * RecyclerItemClickListener built from this adapter, the position and 0.
 */
package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecyclerItemClickListener

class CollageFrameAdapter(@JvmField val navigator: PhotoCollageActivity.FrameListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The order of this array sets which picture each position shows; its 15 entries give
     * positions 0 to 14.
     */
    @JvmField val backgrounds =
        arrayOf(R.drawable.portrait_bg_01,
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
            R.drawable.portrait_bg_15,
        )

    inner class CollageFrameViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.frame_item, parent, false)
        return CollageFrameViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        try {
            val parentLayout  = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
            val frame = itemView.findViewById<View>(R.id.frame) as ImageView

            // Width is a fifth of unitWidth by integer division, and height is 1.5 times that,
            // truncated, so 1080 gives 216 by 324 and 1001 gives 200 by 300.
            val unitWidth = AppConstant.unitWidth

            val width = unitWidth / 5
            parentLayout.layoutParams.width = width
            parentLayout.layoutParams.height = (width * 1.5).toInt()

            frame.layoutParams.width = width
            frame.layoutParams.height = (width * 1.5).toInt()

            frame.setImageResource(backgrounds[position])

            // The listener is set last, so if any step above throws, the catch ignores it and the
            // recycled row keeps the listener from its earlier binding.
            itemView.setOnClickListener(RecyclerItemClickListener(this, position, 0))

        } catch (ex: Exception) {
        }
    }

    override fun getItemCount(): Int = backgrounds.size


}
