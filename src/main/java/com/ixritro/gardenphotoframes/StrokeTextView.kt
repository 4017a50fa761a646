package com.ixritro.gardenphotoframes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// SKELETON (issue 7): behaviour to be written.
class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setStrokeColor(color: Int) {
    }

    fun setStrokeGravity(gravity: Int) {
    }

    fun setStrokeText(text: String) {
    }
}
