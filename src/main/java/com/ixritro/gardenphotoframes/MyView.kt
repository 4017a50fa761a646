package com.ixritro.gardenphotoframes

import android.content.Context
import android.util.AttributeSet
import android.view.View

// SKELETON (issue 9)
class MyView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun initDrawing() {}
    fun applyStyleMode0() {}
    fun applyStyleMode1() {}
    fun applyStyleMode2() {}
    fun applyStyleMode3() {}
    fun applyStyleMode5() {}
    fun applyStyleMode6() {}
    fun applyStyleMode7() {}
    fun applyStyleMode8() {}
}
