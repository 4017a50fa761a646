/*
 * Shows each saved photo path in AppConstant.savedPaths as one equally sized grid cell, with the
 * image loaded by Glide. Both the item count and every bind read that shared list directly. A tap
 * on a cell passes this adapter and that cell's path to a PathActionListener.
 */
package com.ixritro.gardenphotoframes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.listeners.PathActionListener

class AlbumAdapter(
    val context: Context?,
    @JvmField val navigator: AlbumActivity.PhotoSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.album_item, parent, false)
        return AlbumViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val albumViewHolder = holder as AlbumViewHolder
        val path: String = AppConstant.savedPaths.get(position)

        try {
            // Cell width is just under half of AppConstant.unitWidth and height is 1.675 times
            // that width; with unitWidth 1080 the width is 526 px and the height 881 px.
            val gridItem = (AppConstant.unitWidth / 2.05).toInt()
            val v = albumViewHolder.itemView
            val relativeLayout = v.findViewById<RelativeLayout>(R.id.albumitem)
            val photo = v.findViewById<ImageView>(R.id.photo)
            relativeLayout.getLayoutParams().width = gridItem
            relativeLayout.getLayoutParams().height = (gridItem * 1.675).toInt()
            photo.getLayoutParams().width = gridItem
            photo.getLayoutParams().height = (gridItem * 1.675).toInt()

            // context is forced non-null here, so a null context throws, and the catch leaves the
            // cell with no image and no click listener.
            Glide.with(context!!.getApplicationContext()).load(path).into(photo)

            albumViewHolder.itemView.setOnClickListener(PathActionListener(this, path))
        } catch (ignored: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return AppConstant.savedPaths.size
    }

    inner class AlbumViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
