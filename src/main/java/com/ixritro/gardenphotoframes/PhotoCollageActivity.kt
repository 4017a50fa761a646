/*
 * Hosts a photo-framing screen: a cached photo is shown as a movable sticker in a StickerView,
 * with a frame image and a horizontal frame picker. onCreate attaches a banner ad, binds the
 * views, applies the frame chosen through the "bg_id" extra, sizes the toolbar icons, and wires
 * the picker adapter and the frame's touch listener to one shared frameListener. It then resets
 * PhotoTouchListener's shared matrices, installs the sticker control icons, and decodes temp.jpg
 * from the cache directory into a rounded, blurred bitmap that becomes the photo sticker. onResume
 * puts the sticker view back into an unlocked, bordered state.
 */
package com.ixritro.gardenphotoframes

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritro.gardenphotoframes.AppConstant.createRoundedBlurBitmap
import com.ixritro.gardenphotoframes.AppConstant.unitWidth
import com.ixritro.stickerview.DeleteIconEvent
import com.ixritro.stickerview.FlipHorizontallyEvent
import com.ixritro.stickerview.ScaleIconEvent
import com.ixritro.stickerview.StickerView

import app.photoframe.PhotoCollageResultCallback
import app.listeners.BannerLayoutListener3
import app.listeners.ToolbarClickListener
import app.listeners.NavigationClickListener
import app.listeners.ActivityClickListener

import sticker.AddStickerRunnable
import sticker.DrawableSticker
import sticker.StickerIcon

import com.google.android.gms.ads.AdView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity

class PhotoCollageActivity : AppCompatActivity() {
    lateinit var photoicon: ImageView
    lateinit var frameicon: ImageView
    lateinit var nexticon: ImageView
    lateinit var frame: ImageView
    lateinit var photoBitmap: Bitmap
    lateinit var stickerview: StickerView
    lateinit var frameRecyclerView: RecyclerView
    lateinit var frameLayout: LinearLayout
    lateinit var layoutForSaving: FrameLayout
    lateinit var touchListener: PhotoTouchListener
    lateinit var adContainerView1: FrameLayout
    @JvmField var bannerSetUp: Boolean = false
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED; registering later, for example from a click handler,
     * throws.
     */
    @JvmField val frameLauncher = registerForActivityResult(
        StartActivityForResult(), PhotoCollageResultCallback(this)
    )

    /**
     * Single callback shared by CollageFrameAdapter and PhotoTouchListener. Each method swallows
     * exceptions, so a call made before the lateinit views are bound is ignored instead of
     * crashing.
     */
    private val frameListener: FrameListener = object : FrameListener {
        override fun setFrameBackground(drawable: Int) {
            try {
                frame.setBackgroundResource(drawable)
            } catch (_: Exception) {
            }
        }

        override fun hideFrameLayout() {
            try {
                frameLayout.visibility = View.GONE
                // Hiding the picker also turns the sticker border back on and schedules a redraw
                // so the change appears.
                stickerview.showBorder = true
                stickerview.postInvalidate()
            } catch (_: Exception) {
            }
        }
    }

    interface FrameListener {
        fun setFrameBackground(i: Int)
        fun hideFrameLayout()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // If inflation or any view lookup fails, onCreate returns early with the remaining
        // lateinit fields unset. Later accesses in onResume or loadStickers then throw and are
        // caught by their own try blocks.
        try {
            setContentView(R.layout.activity_photocollage)
            this.adContainerView1 = findViewById(R.id.ad_view_container1)
            val bannerView = AdView(this)
            this.adContainerView1.addView(bannerView)
            this.adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener3(
                    this, bannerView, 1
                )
            )
            this.photoicon = findViewById(R.id.photoicon)
            this.frameicon = findViewById(R.id.frameicon)
            this.nexticon = findViewById(R.id.nexticon)
            this.frame = findViewById(R.id.frame)
            this.stickerview = findViewById(R.id.stickerview)
            this.frameLayout = findViewById(R.id.frame_Layout)
            this.frameRecyclerView = findViewById(R.id.frameRecyclerview)
            this.layoutForSaving = findViewById(R.id.layoutforsaving)
        } catch (e: Exception) {
            return
        }
        try {
            this.touchListener = PhotoTouchListener(this, frameListener)
            // When the launching intent carries no "bg_id" extra, portrait_bg_08 is used as the
            // frame.
            frame.setBackgroundResource(
                intent.getIntExtra(
                    "bg_id",
                    R.drawable.portrait_bg_08
                )
            )
            // Icons are square, with each side a fourteenth of unitWidth under integer division.
            // For example, a unitWidth of 1080 gives 77 pixels.
            val i = unitWidth / 14
            photoicon.layoutParams.width = i
            photoicon.layoutParams.height = i
            frameicon.layoutParams.width = i
            frameicon.layoutParams.height = i
            nexticon.layoutParams.width = i
            nexticon.layoutParams.height = i
            frameRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            frameRecyclerView.adapter = CollageFrameAdapter(frameListener)
            // These matrices live on PhotoTouchListener's companion, so they are replaced here to
            // stop a transform left by an earlier instance of this screen from carrying over.
            PhotoTouchListener.imageMatrix = Matrix()
            PhotoTouchListener.savedMatrix = Matrix()
            frame.setOnTouchListener(touchListener)
            // Sets the delete, scale and flip icons before the photo sticker is added.
            loadStickers()
            // Photo loading has its own try block, so a missing or undecodable temp.jpg only skips
            // the photo sticker. The frame picker and toolbar buttons below are still wired.
            try {
                val sb = StringBuilder()
                sb.append(cacheDir.absolutePath)
                sb.append("/temp.jpg")
                val decodeFile = BitmapFactory.decodeFile(sb.toString())
                photoBitmap = createRoundedBlurBitmap(decodeFile)
                val photoSticker = DrawableSticker(
                    BitmapDrawable(
                        photoBitmap
                    )
                )
                // Add right away once the view is laid out, otherwise defer until it is
                if (stickerview.isLaidOut) {
                    stickerview.addSticker(photoSticker, StickerView.POSITION_CENTER)
                } else {
                    stickerview.post(AddStickerRunnable(stickerview, photoSticker))
                }
            } catch (_: Exception) {
            }
            // The frame picker starts hidden.
            frameLayout.visibility = View.GONE
            // The frame, photo and next buttons each get their own listener holding this activity
            // and an integer argument.
            findViewById<LinearLayout>(R.id.frameBtn).setOnClickListener(
                ToolbarClickListener(
                    this, 3
                )
            )
            findViewById<LinearLayout>(R.id.photoBtn).setOnClickListener(
                NavigationClickListener(
                    this, 4
                )
            )
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(
                ActivityClickListener(
                    this, 3
                )
            )
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Portrait is requested again on every resume, not only at creation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Unlocks editing and restores the border each time the screen returns to the
            // foreground. It uses invalidate for an immediate redraw and postInvalidate for a
            // queued one.
            stickerview.locked = false
            stickerview.invalidate()
            stickerview.showBorder = true
            stickerview.postInvalidate()
        } catch (_: Exception) {
        }
    }

    /**
     * Builds the three control icons, each with its own event handler. The second constructor
     * argument is 0 for delete, 3 for scale and 1 for flip. The list is then handed to the sticker
     * view, which is left unlocked with its border shown.
     */
    fun loadStickers() {
        try {
            val sticker = StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0)
            sticker.iconEvent = DeleteIconEvent()
            val sticker2 = StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3)
            sticker2.iconEvent = ScaleIconEvent()
            val sticker3 = StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1)
            sticker3.iconEvent = FlipHorizontallyEvent()
            val stickerIconList = listOf(sticker, sticker2, sticker3)
            stickerview.setIcons(stickerIconList)
            stickerview.locked = false
            stickerview.invalidate()
            stickerview.showBorder = true
            stickerview.postInvalidate()
        } catch (_: Exception) {
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
