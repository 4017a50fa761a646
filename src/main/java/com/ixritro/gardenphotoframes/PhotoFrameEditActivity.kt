package com.ixritro.gardenphotoframes

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.listeners.AdBannerSizeListener
import app.listeners.PanelClickListener
import app.listeners.PanelToggleListener
import app.listeners.SaveLayoutClickListener
import app.photoframe.PhotoFrameEditResultCallback
import com.google.android.gms.ads.AdView
import com.ixritro.gardenphotoframes.AppConstant.unitWidth

/**
 * Puts a picked photo under the "frameid" garden frame. The photo moves, zooms and rotates under
 * the finger, the frames panel swaps the frame, the brightness panel filters the photo, and next
 * saves the framed photo for EffectActivity.
 */
class PhotoFrameEditActivity : AppCompatActivity() {
    lateinit var photoicon: ImageView
    lateinit var frameicon: ImageView
    lateinit var brighticon: ImageView
    lateinit var nexticon: ImageView

    lateinit var frame: ImageView
    lateinit var photo: ImageView

    lateinit var frameLayout: LinearLayout
    lateinit var frameRecyclerView: RecyclerView
    lateinit var brightnessLayout: LinearLayout

    lateinit var brightSeekbar: SeekBar
    lateinit var contrastSeekbar: SeekBar
    lateinit var saturationSeekbar: SeekBar

    lateinit var layoutSaving: FrameLayout
    lateinit var touchListener: PhotoFrameTouchListener

    /** Unset until the first gallery pick; the seek bars do nothing before it. */
    lateinit var photoBitmap: Bitmap

    lateinit var adContainerView1: FrameLayout
    @JvmField var ready = false

    @JvmField
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoFrameEditResultCallback(this)
    )

    /** The frames panel's adapter calls this with the frame drawable that was tapped. */
    val navigator = object : Navigator {
        override fun onFrameClick(frame: Int) {
            try {
                this@PhotoFrameEditActivity.frame.setBackgroundResource(frame)
            } catch (_: Exception) {}
        }
    }

    /**
     * Every bar rebuilds the photo from all three: contrast is progress / 25, brightness the raw
     * progress and saturation progress / 20, as on PhotoBgEditActivity.
     */
    val brightnessListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            try {
                photo.setImageBitmap(
                    AppConstant.applyColorFilter(photoBitmap, brightSeekbar, contrastSeekbar, saturationSeekbar)
                )
            } catch (_: Exception) {}
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photoframeedit)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                AdBannerSizeListener(this, adView, 1)
            )

            photoicon = findViewById(R.id.photoicon)
            frameicon = findViewById(R.id.frameicon)
            brighticon = findViewById(R.id.brighticon)
            nexticon = findViewById(R.id.nexticon)

            frame = findViewById(R.id.frame)
            photo = findViewById(R.id.photo)

            frameLayout = findViewById(R.id.frame_Layout)
            frameRecyclerView = findViewById(R.id.frameRecyclerview)

            brightnessLayout = findViewById(R.id.brightness_Layout)
            brightSeekbar = findViewById(R.id.brightseekbar)
            contrastSeekbar = findViewById(R.id.contrastseekbar)
            saturationSeekbar = findViewById(R.id.saturationseekbar)

            layoutSaving = findViewById(R.id.layoutforsaving)
        } catch (_: Exception) {
            // The rest reads the lateinit views, so setup stops here if a lookup failed.
            return
        }

        try {
            touchListener = PhotoFrameTouchListener(this)

            // Without a "frameid" extra, garden_portrait_01 is used.
            frame.setBackgroundResource(
                intent.getIntExtra("frameid", R.drawable.garden_portrait_01)
            )

            val iconSize = unitWidth / 14
            photoicon.layoutParams.width = iconSize
            photoicon.layoutParams.height = iconSize
            frameicon.layoutParams.width = iconSize
            frameicon.layoutParams.height = iconSize
            brighticon.layoutParams.width = iconSize
            brighticon.layoutParams.height = iconSize
            nexticon.layoutParams.width = iconSize
            nexticon.layoutParams.height = iconSize

            frameRecyclerView.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
            frameRecyclerView.adapter = FrameEditAdapter(navigator)

            // The matrices are shared, so each new screen starts from the identity transform.
            PhotoFrameTouchListener.matrix = Matrix()
            PhotoFrameTouchListener.savedMatrix = Matrix()

            // The frame lies over the photo and takes the touches for it.
            frame.setOnTouchListener(touchListener)

            // Set before the listeners are attached, so the defaults filter nothing.
            resetSeekbars()

            frameLayout.visibility = View.GONE
            brightnessLayout.visibility = View.GONE

            findViewById<LinearLayout>(R.id.photoBtn).setOnClickListener(PanelClickListener(this, 2))
            findViewById<LinearLayout>(R.id.frameBtn).setOnClickListener(ActionClickListener(this, 3))
            findViewById<LinearLayout>(R.id.brightBtn).setOnClickListener(PanelToggleListener(2, this))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(SaveLayoutClickListener(this, 1))

            // The top of the range is 150 added to each 0..255 channel.
            brightSeekbar.max = 150
            contrastSeekbar.max = 100
            saturationSeekbar.max = 100
            brightSeekbar.setOnSeekBarChangeListener(brightnessListener)
            contrastSeekbar.setOnSeekBarChangeListener(brightnessListener)
            saturationSeekbar.setOnSeekBarChangeListener(brightnessListener)
        } catch (_: Exception) {}
    }

    override fun onResume() {
        super.onResume()
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (_: Exception) {}
    }

    /**
     * Called by the result callback once a new photo is decoded and the matrices are reset: the
     * seek bars go back to their defaults and the photo shows unfiltered and untransformed.
     */
    fun updatePhoto() {
        try {
            resetSeekbars()
            photo.setImageBitmap(photoBitmap)
            photo.imageMatrix = PhotoFrameTouchListener.matrix
        } catch (_: Exception) {}
    }

    /** Brightness +15, contrast 25 / 25 = 1.0 and saturation 15 / 20 = 0.75. */
    fun resetSeekbars() {
        try {
            brightSeekbar.progress = 15
            contrastSeekbar.progress = 25
            saturationSeekbar.progress = 15
        } catch (_: Exception) {}
    }

    interface Navigator {
        fun onFrameClick(frame: Int)
    }
}
