package com.ixritro.gardenphotoframes

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.photoframe.PhotoFrameEditResultCallback

// SKELETON (issue 3): members the callers use; behaviour to be written.
class PhotoFrameEditActivity : AppCompatActivity() {
    lateinit var adContainerView1: FrameLayout
    @JvmField var ready = false
    lateinit var frameLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout
    lateinit var layoutSaving: FrameLayout
    lateinit var photo: ImageView
    lateinit var photoBitmap: Bitmap
    lateinit var touch1: PhotoFrameTouchListener

    @JvmField
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoFrameEditResultCallback(this)
    )

    fun updatePhoto() {
    }

    interface Navigator {
        fun onFrameClick(frame: Int)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
