package b6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.SecondActivity

// SKELETON (issue 10)
class FrameAdapter(val listener: SecondActivity.FrameListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TODO()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount(): Int = 0
}
