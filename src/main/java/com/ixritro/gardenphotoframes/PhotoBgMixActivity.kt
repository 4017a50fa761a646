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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.listeners.AdBannerSizeListener
import app.listeners.PanelClickListener
import app.listeners.PanelToggleListener
import app.listeners.SaveLayoutClickListener
import app.result.PhotoBgMixResultCallback
import com.google.android.gms.ads.AdView
import com.ixritro.gardenphotoframes.AppConstant.unitWidth

/**
 * Blends a picked photo into the "bg_id" background. The photo lies over the background and
 * moves, zooms and rotates under the finger; the frames panel swaps the background, the opacity
 * bar sets the photo's alpha, the brightness panel filters it, and next saves the mix for
 * EffectActivity.
 */
class PhotoBgMixActivity : AppCompatActivity() {
    lateinit var photoicon: ImageView
    lateinit var frameicon: ImageView
    lateinit var brighticon: ImageView
    lateinit var nexticon: ImageView

    lateinit var frame: ImageView
    lateinit var photo: ImageView

    lateinit var frameLayout: LinearLayout
    lateinit var frameRecyclerView: RecyclerView
    lateinit var opacityLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout

    lateinit var opacitySeekbar: SeekBar
    lateinit var brightSeekbar: SeekBar
    lateinit var contrastSeekbar: SeekBar
    lateinit var saturationSeekbar: SeekBar

    lateinit var layoutSaving: FrameLayout
    lateinit var touchListener: PhotoBgMixTouchListener

    /** Null until the first gallery pick; the brightness bars do nothing before it. */
    var photoBitmap: Bitmap? = null

    lateinit var adContainerView1: FrameLayout
    @JvmField var initialized = false

    @JvmField
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoBgMixResultCallback(this) as ActivityResultCallback<ActivityResult>
    )

    /** The frames panel's adapter calls this with the background drawable that was tapped. */
    val navigator = object : Navigator {
        override fun onItemSelected(background: Int) {
            try { frame.setBackgroundResource(background) } catch (_: Exception) {}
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
                    AppConstant.applyColorFilter(photoBitmap!!, brightSeekbar, contrastSeekbar, saturationSeekbar)
                )
            } catch (_: Exception) {}
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /** Progress 0..100 is the photo's alpha in percent; 100 leaves it opaque. */
    val opacityListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            try { photo.alpha = progress / 100f } catch (_: Exception) {}
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photobgmix)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                AdBannerSizeListener(this, adView, 0)
            )

            photoicon = findViewById(R.id.photoicon)
            frameicon = findViewById(R.id.frameicon)
            brighticon = findViewById(R.id.brighticon)
            nexticon = findViewById(R.id.nexticon)

            frame = findViewById(R.id.frame)
            photo = findViewById(R.id.photo)

            frameLayout = findViewById(R.id.frame_Layout)
            frameRecyclerView = findViewById(R.id.frameRecyclerview)

            opacityLayout = findViewById(R.id.opacity_Layout)
            opacitySeekbar = findViewById(R.id.opacityseekbar)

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
            touchListener = PhotoBgMixTouchListener(this)

            // Without a "bg_id" extra, portrait_bg_08 is used.
            frame.setBackgroundResource(
                intent.getIntExtra("bg_id", R.drawable.portrait_bg_08)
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
            frameRecyclerView.adapter = PortraitBgAdapter(navigator)

            // The matrices are shared, so each new screen starts from the identity transform.
            PhotoBgMixTouchListener.matrix = Matrix()
            PhotoBgMixTouchListener.savedMatrix = Matrix()

            // The photo lets touches through to the background under it.
            frame.setOnTouchListener(touchListener)

            opacitySeekbar.max = 100
            // The top of the range is 150 added to each 0..255 channel.
            brightSeekbar.max = 150
            contrastSeekbar.max = 100
            saturationSeekbar.max = 100

            // Set before the listeners are attached, so the defaults change nothing on open.
            resetAdjustments()

            frameLayout.visibility = View.GONE
            opacityLayout.visibility = View.GONE
            brightnessLayout.visibility = View.GONE

            findViewById<LinearLayout>(R.id.photoBtn).setOnClickListener(PanelClickListener(this, 1))
            findViewById<LinearLayout>(R.id.frameBtn).setOnClickListener(ActionClickListener(this, 2))
            findViewById<LinearLayout>(R.id.brightBtn).setOnClickListener(PanelToggleListener(1, this))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(SaveLayoutClickListener(this, 0))

            opacitySeekbar.setOnSeekBarChangeListener(opacityListener)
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
     * Opacity back to 100 and brightness +15, contrast 25 / 25 = 1.0, saturation 15 / 20 = 0.75;
     * the photo then shows opaque, unfiltered and with the touch listener's current matrix.
     */
    fun resetAdjustments() {
        try {
            opacitySeekbar.progress = 100
            brightSeekbar.progress = 15
            contrastSeekbar.progress = 25
            saturationSeekbar.progress = 15
            photo.alpha = 1f
            photo.setImageBitmap(photoBitmap)
            photo.imageMatrix = PhotoBgMixTouchListener.matrix
        } catch (_: Exception) {}
    }

    interface Navigator {
        fun onItemSelected(background: Int)
    }
}
