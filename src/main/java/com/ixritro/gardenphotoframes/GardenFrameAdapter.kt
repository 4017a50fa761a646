/*
 * Supplies a RecyclerView with the twelve garden frames as large thumbnails inflated from
 * frame_item, about two to each unitWidth. onBindViewHolder sizes the row, makes the frame image
 * visible, sets the drawable for that position and attaches an ItemSelectListener built from this
 * adapter and the position.
 */
package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemSelectListener

class GardenFrameAdapter(@JvmField val navigator: FrameActivity.FrameSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val frames =
            arrayOf(
                R.drawable.garden_portrait_01,
                R.drawable.garden_portrait_02,
                R.drawable.garden_portrait_03,
                R.drawable.garden_portrait_04,
                R.drawable.garden_portrait_05,
                R.drawable.garden_portrait_06,
                R.drawable.garden_portrait_07,
                R.drawable.garden_portrait_08,
                R.drawable.garden_portrait_09,
                R.drawable.garden_portrait_10,
                R.drawable.garden_portrait_11,
                R.drawable.garden_portrait_12
            )


    inner class GardenFrameViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.frame_item, parent, false)
        return GardenFrameViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        try {
            val parentLayout = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
            val frame = itemView.findViewById<View>(R.id.frame) as ImageView

            // The division is done as a Double and then truncated, so unitWidth 1080 gives 514
            // wide and 771 high, and two items take 1028 of the 1080.
            val itemWidth = (AppConstant.unitWidth / 2.1).toInt()

            // The frame is made visible on each bind, whatever state the inflated or recycled view
            // had.
            frame.visibility = View.VISIBLE

            parentLayout.layoutParams.width = itemWidth
            parentLayout.layoutParams.height = (itemWidth * 1.5).toInt()

            frame.layoutParams.width = itemWidth
            frame.layoutParams.height = (itemWidth * 1.5).toInt()

            frame.setImageResource(frames[position])

            // Unlike the listeners in the other adapters, this one gets no third argument. If
            // anything above throws, the catch ignores it and no new listener is set.
            itemView.setOnClickListener(ItemSelectListener(this, position))

        } catch (ex: Exception) {
        }
    }

    override fun getItemCount(): Int = frames.size


}
