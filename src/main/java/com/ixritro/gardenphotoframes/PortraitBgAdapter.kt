/*
 * Supplies a RecyclerView with the same fifteen portrait backgrounds as CollageFrameAdapter, in
 * the same order, as small thumbnails from frame_item. onBindViewHolder sizes each row from
 * AppConstant.unitWidth, shows the background for that position and attaches a
 * GridItemClickListener built from this adapter and the position.
 */
package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.GridItemClickListener

class PortraitBgAdapter(@JvmField val navigator: PhotoBgMixActivity.Navigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

    /**
     * The holder is inner, so each one keeps a reference to this adapter, yet binding still reads
     * its views straight from itemView.
     */
    inner class PortraitBgViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.frame_item, parent, false)
        return PortraitBgViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        try {
            val parentLayout  = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
            val frame = itemView.findViewById<View>(R.id.frame) as ImageView

            // Width is a fifth of unitWidth by integer division, and height is 1.5 times that,
            // truncated, so 1080 gives 216 by 324 and 1001 gives 200 by 300.
            val width = AppConstant.unitWidth / 5
            parentLayout.layoutParams.width = width
            parentLayout.layoutParams.height = (width * 1.5).toInt()

            frame.layoutParams.width = width
            frame.layoutParams.height = (width * 1.5).toInt()

            frame.setImageResource(backgrounds[position])

            // The listener is set last, so a failed lookup or cast above leaves the recycled row
            // with its earlier listener, because the catch ignores the exception.
            itemView.setOnClickListener(GridItemClickListener(this, position))

        } catch (ex: Exception) {
        }
    }

    /**
     * onBindViewHolder indexes backgrounds by position, so the count must come from this same array.
     */
    override fun getItemCount(): Int = backgrounds.size


}
