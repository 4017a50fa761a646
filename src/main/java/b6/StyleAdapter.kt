package b6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.DrawActivity

// SKELETON (issue 9)
class StyleAdapter(val listener: DrawActivity.StyleListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TODO()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount(): Int = 0
}
