package com.ixritro.gardenphotoframes

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.listeners.AdCallback
import com.google.android.gms.ads.MobileAds

/**
 * The launcher: records the screen width, starts the ad service and the view count, then hands
 * over to MainActivity.
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = resources.displayMetrics
        AppConstant.unitWidth = metrics.widthPixels
        AppConstant.baseWidth = (metrics.widthPixels / metrics.density).toInt()
        MobileAds.initialize(this, AdCallback())
        AppConstant.sendView(this)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
