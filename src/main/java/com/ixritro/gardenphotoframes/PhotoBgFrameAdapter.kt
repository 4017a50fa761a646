/*
 * Offers the same background tiles as BgFrameAdapter, but smaller, and reports a click through a
 * ListItemClickListener built from this adapter and the position. Each bind sizes the tile from
 * AppConstant.unitWidth and sets its drawable.
 */
package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import app.listeners.ListItemClickListener

class PhotoBgFrameAdapter(
  @JvmField val listener: PhotoBgEditActivity.EditCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

  /**
   * The same 15 backgrounds as BgFrameAdapter; a click hands the drawable at its index on.
   */
  @JvmField val frameDrawables = arrayOf(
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

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val fullView = holder.itemView
    // Any failure here is dropped, and the recycled tile keeps what it showed before.
    try {
      val frameitem = fullView.findViewById<RelativeLayout>(R.id.frameitem)
      val frame = fullView.findViewById<ImageView>(R.id.frame)
      // Integer division with a 2:3 ratio: unitWidth 480 gives 96 x 144 px, and 500 gives 100 x
      // 150.
      val md = AppConstant.unitWidth / 5
      val linearParams = frameitem.layoutParams
      linearParams.width = md
      linearParams.height = (md * 1.5).toInt()

      // The image gets the same size as its container, so the drawable fills the whole tile.
      val imageParams = frame.layoutParams
      imageParams.width = md
      imageParams.height = (md * 1.5).toInt()
      frame.setImageResource(frameDrawables[position])
      // The position is captured at bind time; a click hands frameDrawables[position] on.
      fullView.setOnClickListener(ListItemClickListener(this, position))
    } catch (ignored: Exception) {
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Inflated against parent for its layout params but not attached, because RecyclerView
    // attaches holders itself.
    val v = LayoutInflater.from(parent.context)
      .inflate(R.layout.frame_item, parent, false)
    return FrameViewHolder(v)
  }

  override fun getItemCount(): Int {
    // Positions map one to one onto frameDrawables, so every bound position has a drawable.
    return frameDrawables.size
  }

  inner class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
