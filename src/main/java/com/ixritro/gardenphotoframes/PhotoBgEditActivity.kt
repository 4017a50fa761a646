/*
 * Shows a cut-out photo over a background frame and lets the user pick another background, move
 * the photo by touch, and adjust brightness, contrast and saturation. onCreate binds the views,
 * loads the cached tempframe.png into photoBitmap, and connects TouchHandler and
 * PhotoBgFrameAdapter to this screen through the single editCallback object. Every seek bar change
 * rebuilds the shown image from the untouched photoBitmap, first through applyColorFilter and then
 * through desaturate, so adjustments never stack on earlier results.
 */
package com.ixritro.gardenphotoframes

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.FrameToggleClickListener
import app.listeners.NavigationClickListener
import app.listeners.PhotoBgBannerLayoutListener
import app.listeners.ToolbarClickListener

import com.google.android.gms.ads.AdView

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import b6.TouchHandler
import com.ixritro.gardenphotoframes.AppConstant.unitWidth
import d7.DoneClickListener

import androidx.appcompat.app.AppCompatActivity

import o3.ResultCallback

class PhotoBgEditActivity : AppCompatActivity() {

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
    lateinit var touchListener: TouchHandler
    /**
     * Unfiltered source for every filter pass; it stays uninitialized when the cached file cannot
     * be decoded, which each seek bar listener checks before filtering.
     */
    lateinit var photoBitmap: Bitmap

    lateinit var adContainerView1: FrameLayout
    @JvmField var hasInitialized = false

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started; ResultCallback receives this activity.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult(), ResultCallback(this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View binding is guarded on its own, so any failure here ends onCreate before a touch,
        // click or seek bar listener is attached.
        try {
            setContentView(R.layout.activity_photobgedit)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                PhotoBgBannerLayoutListener(this, adView1)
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
            return
        }

        // The same callback object goes to TouchHandler and to the frame adapter, so both act on
        // the same views.
        val callback = editCallback

        try {
            touchListener = TouchHandler(this, callback)

            // The caller may pick the first background through the "bg_id" extra; when that extra
            // is absent, portrait_bg_08 is used.
            frame.setBackgroundResource(
                intent.getIntExtra("bg_id", R.drawable.portrait_bg_08)
            )

            // Integer division: for example, a unitWidth of 1080 gives 1080 / 14 = 77 px for each
            // square icon, set here before the first layout pass.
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

            val frameAdapter = PhotoBgFrameAdapter(callback)
            frameRecyclerView.adapter = frameAdapter

            try {
                // decodeFile returns null for a missing or unreadable file, so the !! throws; the
                // catch then leaves photoBitmap uninitialized and the photo view empty.
                photoBitmap = BitmapFactory.decodeFile(
                    cacheDir.absolutePath + "/tempframe.png"
                )!!
                photo.setImageBitmap(photoBitmap)
            } catch (_: Exception) { }

            // Fresh matrices replace TouchHandler's shared matrix and savedMatrix, so no transform
            // from an earlier use of the handler carries into this screen.
            TouchHandler.matrix = Matrix()
            TouchHandler.savedMatrix = Matrix()

            // Touches are read on the frame view rather than on the photo view.
            frame.setOnTouchListener(touchListener)

            // Runs before any seek bar listener is attached, so these defaults cause no filter
            // pass; the photo shows the unfiltered bitmap until a bar first moves.
            resetSeekbars()

            // Both tool panels start hidden; the toolbar listeners below are given this activity.
            frameLayout.visibility = View.GONE
            brightnessLayout.visibility = View.GONE

            findViewById<LinearLayout>(R.id.frameBtn)
                .setOnClickListener(FrameToggleClickListener(this))

            findViewById<LinearLayout>(R.id.photoBtn)
                .setOnClickListener(DoneClickListener(2, this))


            findViewById<LinearLayout>(R.id.brightBtn)
                .setOnClickListener(ToolbarClickListener(this, 2))

            findViewById<LinearLayout>(R.id.nextBtn)
                .setOnClickListener(NavigationClickListener(this, 3))


            // Progress is used directly as the offset added to each RGB channel, from 0 to 150;
            // the default of 15 adds 15.
            brightSeekbar.max = 150

            brightSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Before a photo is cut there is nothing to filter.
                    if (!::photoBitmap.isInitialized) return
                    // Every bar is read, not just the one that moved. Contrast is progress / 25,
                    // from 0 to 4, where 25 gives 1.0 (no change). Saturation is progress / 20,
                    // from 0 to 5, where 15 gives 0.75. Each call allocates two full-size bitmaps.
                    val filtered = applyColorFilter(
                        activity = this@PhotoBgEditActivity,
                        source = photoBitmap,
                        contrastValue = (contrastSeekbar.progress.toFloat() / 25),
                        brightnessValue = brightSeekbar.progress.toFloat(),
                        saturationValue = (saturationSeekbar.progress.toFloat() / 20)
                    )
                    photo.setImageBitmap(filtered)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // Ranges from 0 to 100, so the contrast scale runs from 0 to 4.
            contrastSeekbar.max = 100

            contrastSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (!::photoBitmap.isInitialized) return
                    // Same combined computation as the brightness listener, so the result does not
                    // depend on which bar moved.
                    val filtered = applyColorFilter(
                        activity = this@PhotoBgEditActivity,
                        source = photoBitmap,
                        contrastValue = (contrastSeekbar.progress.toFloat() / 25),
                        brightnessValue = brightSeekbar.progress.toFloat(),
                        saturationValue = (saturationSeekbar.progress.toFloat() / 20)
                    )
                    photo.setImageBitmap(filtered)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // Ranges from 0 to 100, so the saturation level runs from 0 to 5.
            saturationSeekbar.max = 100

            saturationSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (!::photoBitmap.isInitialized) return
                    // Same combined computation again, read from all three bars.
                    val filtered = applyColorFilter(
                        activity = this@PhotoBgEditActivity,
                        source = photoBitmap,
                        contrastValue = (contrastSeekbar.progress.toFloat() / 25),
                        brightnessValue = brightSeekbar.progress.toFloat(),
                        saturationValue = (saturationSeekbar.progress.toFloat() / 20)
                    )
                    photo.setImageBitmap(filtered)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

        } catch (_: Exception) { }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Set on every resume, which locks the screen to portrait each time it returns to the
            // foreground.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (_: Exception) { }
    }

    // Scales RGB by the contrast value and offsets it by the brightness value, then applies saturation.
    fun applyColorFilter(
        activity: PhotoBgEditActivity,
        source: Bitmap,
        contrastValue: Float,
        brightnessValue: Float,
        saturationValue: Float
    ): Bitmap? {

        try {

            val contrast = contrastValue
            val translate = brightnessValue

            // Example: with contrast progress 30 (scale 1.2) and brightness 15, a channel value of
            // 100 becomes 100 * 1.2 + 15 = 135, and results are clamped to 0 to 255. The last row
            // passes alpha through unchanged.
            val contrastMatrix = ColorMatrix(floatArrayOf(
                contrast, 0f, 0f, 0f, translate,
                0f, contrast, 0f, 0f, translate,
                0f, 0f, contrast, 0f, translate,
                0f, 0f, 0f, 1f, 0f
            ))

            // The new bitmap has the size and config of the source, so drawing at 0,0 covers it
            // exactly.
            var stageBitmap: Bitmap? = Bitmap.createBitmap(
                source.width,
                source.height,
                source.config
            )

            val stageCanvas = Canvas(stageBitmap)

            val stagePaint = Paint()
            stagePaint.colorFilter = ColorMatrixColorFilter(contrastMatrix)

            stageCanvas.drawBitmap(source, 0f, 0f, stagePaint)

            // The contrast and brightness result is desaturated into a second new bitmap, which is
            // the one returned.
            stageBitmap = activity.desaturate(stageBitmap, saturationValue)

            return stageBitmap

        } catch (_: Exception) {
            // If any step above throws, only saturation is applied, to the original source, so the
            // contrast and brightness settings are lost for this pass.
            return activity.desaturate(source, saturationValue)
        }
    }

    /**
     * Level 0 gives grayscale, 1 leaves colours unchanged, and values above 1 strengthen them,
     * following ColorMatrix.setSaturation.
     */
    fun desaturate(bm: Bitmap?, level: Float): Bitmap? {
        var dest: Bitmap? = null
        try {

            // A null bm makes the !! throw; the catch then returns null, and the caller's
            // setImageBitmap(null) clears the photo. If drawing fails after dest is created, a
            // blank dest is returned.
            val width = bm!!.width
            val height = bm.height

            dest = Bitmap.createBitmap(width, height, bm.config)

            val canvas = Canvas(dest)
            val paint = Paint()

            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(level)

            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            canvas.drawBitmap(bm, 0f, 0f, paint)

        } catch (_: Exception) { }
        return dest
    }


    /**
     * Defaults map to a brightness offset of 15, a contrast scale of 1.0 and a saturation of 0.75.
     * If the bars are not yet bound, the uninitialized lateinit access throws and is caught here.
     */
    fun resetSeekbars() {
        try {
            brightSeekbar.progress = 15
            contrastSeekbar.progress = 25
            saturationSeekbar.progress = 15
        } catch (_: Exception) { }
    }

    /**
     * Each method catches its own exceptions, so a call that comes before the views are bound, or
     * that fails, does not crash the screen.
     */
    val editCallback = object : EditCallback {
        override fun setFrameBackground(resId: Int) {
            try { frame.setBackgroundResource(resId) } catch (_: Exception) {}
        }
        // An ImageView applies imageMatrix only when its scale type is MATRIX.
        override fun setPhotoMatrix(m: Matrix) { try { photo.imageMatrix = m } catch (_: Exception) {} }
        override fun hidePanels() {
            try {
                frameLayout.visibility = View.GONE
                brightnessLayout.visibility = View.GONE
            } catch (_: Exception) {}
        }
    }

    /**
     * Set of methods that TouchHandler and PhotoBgFrameAdapter receive as editCallback; each one
     * acts on this activity's views.
     */
    interface EditCallback {
        fun setFrameBackground(resId: Int)
        fun setPhotoMatrix(matrix: Matrix)
        fun hidePanels()
    }
}
