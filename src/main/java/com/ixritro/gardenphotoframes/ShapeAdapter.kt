/*
 * Supplies a RecyclerView with eight square cells from shape_item, each setting a shape drawable
 * and a border drawable as the backgrounds of two views. Three parallel arrays hold the drawables
 * for each position. Binding reads all three first, then sizes the cell from
 * AppConstant.unitWidth. It then attaches a ShapeClickListener that receives the highlight and
 * shape drawables rather than the position.
 */
package com.ixritro.gardenphotoframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ShapeClickListener

class ShapeAdapter(@JvmField val navigator: CropActivity.Navigator) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index i in borders, shapes and highlights describes one item, so all three must keep the
     * same length and order. getItemCount counts only shapes, so a shorter array would make
     * binding throw.
     */
    val borders =
        arrayOf(
            R.drawable.sp_01,
            R.drawable.sp_02,
            R.drawable.sp_03,
            R.drawable.sp_04,
            R.drawable.sp_05,
            R.drawable.sp_06,
            R.drawable.sp_07,
            R.drawable.sp_08
        )


    val shapes =
        arrayOf(
            R.drawable.sf_01,
            R.drawable.sf_02,
            R.drawable.sf_03,
            R.drawable.sf_04,
            R.drawable.sf_05,
            R.drawable.sf_06,
            R.drawable.sf_07,
            R.drawable.sf_08
        )


    val highlights =
        arrayOf(
            R.drawable.sh_01,
            R.drawable.sh_02,
            R.drawable.sh_03,
            R.drawable.sh_04,
            R.drawable.sh_05,
            R.drawable.sh_06,
            R.drawable.sh_07,
            R.drawable.sh_08
        )

    inner class ShapeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shape_item, parent, false)
        return ShapeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These lookups sit outside the try, so an out-of-range position throws out of
        // onBindViewHolder instead of being swallowed.
        val border = borders[position]
        val shape = shapes[position]
        val highlight = highlights[position]
        val itemView = holder.itemView

        try {
            // The cell is square: both sides are a fifth of unitWidth by integer division, so 1080
            // gives 216 by 216.
            val width = AppConstant.unitWidth / 5
            val shapeItem = itemView.findViewById<View>(R.id.shapeitem) as RelativeLayout
            val shapeView = itemView.findViewById<View>(R.id.shape) as ImageView
            val shape_border = itemView.findViewById<View>(R.id.shape_border) as ImageView


            shapeItem.layoutParams.width = width
            shapeItem.layoutParams.height = width

            shapeView.layoutParams.width = width
            shapeView.layoutParams.height = width

            shape_border.layoutParams.width = width
            shape_border.layoutParams.height = width

            shapeView.setBackgroundResource(shape)
            shape_border.setBackgroundResource(border)



            // highlight is used only here, passed to the listener. If anything above throws, the
            // catch ignores it and the cell keeps its earlier listener.
            itemView.setOnClickListener(ShapeClickListener(this, highlight, shape))


        } catch (ex: Exception) {
        }
    }

    override fun getItemCount(): Int = shapes.size


}
