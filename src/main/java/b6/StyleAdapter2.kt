package b6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.Draw2Activity

// SKELETON (issue 9)
class StyleAdapter2(val listener: Draw2Activity.StyleListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TODO()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount(): Int = 0
}
