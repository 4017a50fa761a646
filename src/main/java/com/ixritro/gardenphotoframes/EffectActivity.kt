package com.ixritro.gardenphotoframes

import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.listeners.EffectBannerLayoutListener
import app.listeners.PanelClickListener
import app.listeners.PanelToggleListener

/**
 * Shows temp_photo1.jpg from the cache directory behind an effect overlay. The overlay is picked
 * from a horizontal list, and the screen loads a banner and an interstitial ad.
 */
class EffectActivity : AppCompatActivity() {

    lateinit var adContainerView1: FrameLayout
    /**
     * Stays null until the interstitial finishes loading and is reset to null if loading fails, so
     * any use must null-check it first.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var adShown = false
    lateinit var effect: ImageView
    lateinit var photo: ImageView
    lateinit var effecticon: ImageView
    lateinit var nexticon: ImageView
    lateinit var effectRecyclerView: RecyclerView
    lateinit var effectLayout: LinearLayout
    lateinit var layoutForSaving: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize layout and UI elements
        try {
            setContentView(R.layout.activity_effect)

            // Initialize the ad container view and add a new banner ad
            adContainerView1 = findViewById(R.id.ad_view_container1)
            // The AdView is added without a size or unit id. EffectBannerLayoutListener receives it
            // through a global layout listener, which fires once the container has been laid out,
            // and again on every layout pass until removed.
            val adView = AdView(this@EffectActivity)
            adContainerView1.addView(adView)
            val bannerLayoutListener =
                EffectBannerLayoutListener(
                    this@EffectActivity,
                    adView
                )
            adContainerView1.getViewTreeObserver()
                .addOnGlobalLayoutListener(bannerLayoutListener)

            // Initialize other UI elements
            effect = findViewById<ImageView>(R.id.effect)
            photo = findViewById<ImageView>(R.id.photo)
            effecticon = findViewById<ImageView>(R.id.effecticon)
            nexticon = findViewById<ImageView>(R.id.nexticon)
            effectRecyclerView = findViewById<RecyclerView>(R.id.effectRecyclerview)
            effectLayout = findViewById<LinearLayout>(R.id.effect_Layout)
            layoutForSaving = findViewById<FrameLayout>(R.id.layoutforsaving)

            // Resize effect and next icons
            val iconSize = AppConstant.unitWidth / 14
            effecticon.layoutParams.width = iconSize
            effecticon.layoutParams.height = iconSize
            nexticon.layoutParams.width = iconSize
            nexticon.layoutParams.height = iconSize

            // Set background image for photo
            photo.setBackground(
                BitmapDrawable(
                    resources, cacheDir.absolutePath + "/temp_photo1.jpg"
                )
            )

            // Set default background for effect
            effect.setBackgroundResource(R.drawable.effect_portrait_02)

            // Initialize RecyclerView for effects
            effectRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
            // effectAdapterListener is a property initializer, so it already exists when onCreate
            // hands it to the adapter.
            val effectAdapter =
                EffectAdapter(this@EffectActivity, effectAdapterListener)
            effectRecyclerView.setAdapter(effectAdapter)

            // Hide effect layout initially
            effectLayout.visibility = View.GONE

            // Set click listener for effect button
            val panelClickListener =
                PanelClickListener(
                    this@EffectActivity,
                    DEFAULT_INDEX
                )
            findViewById<LinearLayout>(R.id.effectBtn).setOnClickListener(panelClickListener)

            // Set click listener for next button
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(
                PanelToggleListener(
                    DEFAULT_INDEX,
                    this@EffectActivity
                )
            )

            // Load interstitial ad
            val adRequest = AdRequest.Builder().build()
            // Loading is asynchronous. interstitialAd stays null until onAdLoaded runs, and this
            // activity may finish before either callback fires.
            InterstitialAd.load(
                this@EffectActivity,
                getString(R.string.admob_interstitial_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        this@EffectActivity.interstitialAd = interstitialAd
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                    }
                })
        } catch (e: Exception) {
        }
    }

    // Override onResume to set screen orientation
    override fun onResume() {
        super.onResume()
        try {
            // Lock the screen orientation to portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
        }
    }

    // Listener interface for effect selection
    interface EffectSelectListener {
        /**
         * The index is used directly as a drawable resource id, not as a list position.
         */
        fun onEffectSelected(index: Int)
    }

    // Listener for effect selection
    val effectAdapterListener: EffectSelectListener = object : EffectSelectListener {
        override fun onEffectSelected(index: Int) {
            try {
                // Set the selected effect as the background for the effect ImageView
                effect.setBackgroundResource(index)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
