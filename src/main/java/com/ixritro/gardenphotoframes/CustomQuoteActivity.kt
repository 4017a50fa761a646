package com.ixritro.gardenphotoframes

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.listeners.MenuClickListener

class CustomQuoteActivity : AppCompatActivity() {

    lateinit var adContainerView1: FrameLayout
    lateinit var titleTxt: TextView
    lateinit var quoteInput: EditText

    /**
     * Every setup step runs inside one try block and exceptions are swallowed. If a step fails,
     * the lateinit fields assigned after it stay uninitialized, and reading them later throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize layout and UI elements
        try {
            setContentView(R.layout.activity_customquote)

            // Initialize the ad container view
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            // Height is 305 dp converted to pixels so the container fits the 305-high ad size set
            // below. At density 2.0 this gives 610 px, and the cast to Int drops any fraction.
            adContainerView1.layoutParams.height =
                (305.0 * resources.displayMetrics.density).toInt()

            // Load a new banner ad
            val adView = AdView(this@CustomQuoteActivity)
            adView.setAdUnitId(getString(R.string.admob_banner_id))
            // Width comes from AppConstant.baseWidth. The height of 305 must stay in step with
            // the container height above, or the banner is clipped or leaves a gap.
            adView.setAdSize(AdSize(AppConstant.baseWidth, 305))
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adContainerView1.addView(adView)

            // Initialize UI elements
            titleTxt = findViewById<TextView>(R.id.title_txt)
            quoteInput = findViewById<EditText>(R.id.quote)

            // Set title text
            titleTxt.setText(resources.getString(R.string.custom_quote))

            // Set listener for submit button
            findViewById<Button>(R.id.submit).setOnClickListener(
                MenuClickListener(
                    this@CustomQuoteActivity,
                    DEFAULT_INDEX
                )
            )
        } catch (e: Exception) {
        }
    }

    // Override onResume to set screen orientation
    override fun onResume() {
        super.onResume()
        try {
            // Lock the screen orientation to portrait mode
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
