/*
 * Supplies a RecyclerView with ten effect previews, each pairing the drawable for its position
 * with one shared photo read from the app cache directory. onBindViewHolder works in two guarded
 * stages. The first sizes the row and sets the effect drawable. Only if that succeeds does the
 * second load the photo and attach a RecyclerItemClickListener built from this adapter, the
 * position and 1, where CollageFrameAdapter passes 0.
 */
package com.ixritro.gardenphotoframes

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecyclerItemClickListener

class EffectAdapter(val context: Context?, @JvmField val navigator: EffectActivity.EffectSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val backgrounds =
            arrayOf(R.drawable.effect_portrait_01,
                R.drawable.effect_portrait_02,
                R.drawable.effect_portrait_03,
                R.drawable.effect_portrait_04,
                R.drawable.effect_portrait_05,
                R.drawable.effect_portrait_06,
                R.drawable.effect_portrait_07,
                R.drawable.effect_portrait_08,
                R.drawable.effect_portrait_09,
                R.drawable.effect_portrait_10
            )
    class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.effect_item, parent, false)
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        try {
            val parentLayout = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
            val frame = itemView.findViewById<View>(R.id.frame) as ImageView
            val photo = itemView.findViewById<View>(R.id.photo) as ImageView

            // Width is a fifth of unitWidth by integer division, and height is 1.5 times that,
            // truncated, so 1080 gives 216 by 324. The row, the frame and the photo all get this
            // same size.
            val unitWidth = AppConstant.unitWidth

            val width = unitWidth / 5
            parentLayout.layoutParams.width = width
            parentLayout.layoutParams.height = (width * 1.5).toInt()

            frame.layoutParams.width = width
            frame.layoutParams.height = (width * 1.5).toInt()

            photo.layoutParams.width = width
            photo.layoutParams.height = (width * 1.5).toInt()

            frame.setBackgroundResource(backgrounds[position])
        } catch (ex: Exception) {
            // Returning here skips the photo and the click listener, so a row whose lookup failed
            // keeps any listener left from its earlier binding.
            return
        }

        try {
            val photo = itemView.findViewById<ImageView>(R.id.photo)
            // The file is decoded again on every bind, and every row shows this same file.
            photo.setBackground(BitmapDrawable(context?.resources, context?.cacheDir?.absolutePath + "/temp_photo1.jpg"))
            itemView.setOnClickListener(RecyclerItemClickListener(this, position, 1))
        } catch (ex: Exception) {
        }
    }

    override fun getItemCount() = backgrounds.size
}
