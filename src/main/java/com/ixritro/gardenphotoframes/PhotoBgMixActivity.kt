package com.ixritro.gardenphotoframes

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.result.PhotoBgMixResultCallback

// SKELETON (issue 5): members the callers use; behaviour to be written.
class PhotoBgMixActivity : AppCompatActivity() {
    lateinit var adContainerView1: FrameLayout
    @JvmField var initialized = false
    lateinit var frameLayout: LinearLayout
    lateinit var opacityLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout
    lateinit var layoutSaving: FrameLayout
    lateinit var photo: ImageView
    var photoBitmap: Bitmap? = null
    lateinit var touch3: PhotoBgMixTouchListener

    @JvmField
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoBgMixResultCallback(this) as ActivityResultCallback<ActivityResult>
    )

    fun resetAdjustments() {
    }

    interface Navigator {
        fun onItemSelected(background: Int)
    }

    companion object {
        const val defaultMode = 0
    }
}
