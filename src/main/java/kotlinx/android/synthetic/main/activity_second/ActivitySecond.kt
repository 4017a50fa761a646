package kotlinx.android.synthetic.main.activity_second

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.gardenphotoframes.R

// The view properties that the retired Kotlin Android Extensions plugin generated for layout
// activity_second: each is a lookup of its id in the activity's content view.
val Activity.photoBtn: ImageView get() = findViewById(R.id.photoBtn)
val Activity.bgBtn: ImageView get() = findViewById(R.id.bgBtn)
val Activity.brightBtn: ImageView get() = findViewById(R.id.brightBtn)
val Activity.nextBtn: ImageView get() = findViewById(R.id.nextBtn)
val Activity.frames_Layout: LinearLayout get() = findViewById(R.id.frames_Layout)
val Activity.brightness_Layout: LinearLayout get() = findViewById(R.id.brightness_Layout)
val Activity.bgframe: FrameLayout get() = findViewById(R.id.bgframe)
val Activity.photo: ImageView get() = findViewById(R.id.photo)
val Activity.frameRecyclerview: RecyclerView get() = findViewById(R.id.frameRecyclerview)
val Activity.brightseekbar: SeekBar get() = findViewById(R.id.brightseekbar)
val Activity.contrastseekbar: SeekBar get() = findViewById(R.id.contrastseekbar)
val Activity.saturationseekbar: SeekBar get() = findViewById(R.id.saturationseekbar)
