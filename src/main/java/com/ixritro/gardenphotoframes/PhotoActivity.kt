package com.ixritro.gardenphotoframes

import android.net.Uri
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

// SKELETON (issue 8): members the callers use; behaviour to be written.
class PhotoActivity : AppCompatActivity() {
    lateinit var adContainerView1: FrameLayout
    @JvmField var adPending = false
    @JvmField var returnToMain = false
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var defaultOrientation = 0
    var photoUri: Uri? = null

    fun showAdThenExit() {
    }

    fun showPasteHint() {
    }

    companion object {
        const val ZERO_CONSTANT = 0
    }
}
