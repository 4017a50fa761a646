/*
 * Supplies a RecyclerView with the twelve garden frames as small portrait thumbnails inflated from
 * frame_item. onBindViewHolder sizes each row from AppConstant.unitWidth, shows the frame for that
 * position and attaches a RecyclerItemClickListener2 built from this adapter, the position and 0.
 * getItemCount reads the same frames array, so every bound position has a drawable.
 */
package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecyclerItemClickListener2

class FrameEditAdapter(@JvmField val navigator: PhotoFrameEditActivity.Navigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This array holds the same drawables in the same order as GardenFrameAdapter.frames, so a
     * given position names the same frame in both lists.
     */
    @JvmField val frames =
            arrayOf(R.drawable.garden_portrait_01,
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


    inner class FrameEditViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.frame_item, parent, false)
        return FrameEditViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        try {
            val parentLayout  = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
            val frame = itemView.findViewById<View>(R.id.frame) as ImageView

            val unitWidth = AppConstant.unitWidth

            // Width is a fifth of unitWidth by integer division, and height is 1.5 times that,
            // truncated, so 1080 gives 216 by 324.
            val width = unitWidth / 5
            parentLayout.layoutParams.width = width
            parentLayout.layoutParams.height = (width * 1.5).toInt()

            frame.layoutParams.width = width
            frame.layoutParams.height = (width * 1.5).toInt()

            frame.setImageResource(frames[position])

            // The listener is set last, so if a lookup or cast above throws, the catch ignores it
            // and the recycled row keeps its earlier listener.
            itemView.setOnClickListener(RecyclerItemClickListener2(this, position, 0))

        } catch (ex: Exception) {
        }
    }

    override fun getItemCount(): Int = frames.size


}
