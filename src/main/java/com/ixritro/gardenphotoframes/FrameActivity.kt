package com.ixritro.gardenphotoframes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class FrameActivity : AppCompatActivity() {

    lateinit var frameRecyclerView: RecyclerView
    lateinit var adContainerView1: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize layout and UI elements
        try {
            setContentView(R.layout.activity_frame)

            // Initialize the ad container view
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1);
            // 100 dp converted to pixels, e.g. 300 px at density 3.0, matching the 100-high ad
            // size below.
            adContainerView1.getLayoutParams().height =
                (100.0 * resources.displayMetrics.density).toInt()

            // Load a new banner ad
            val adView = AdView(this@FrameActivity)
            adView.setAdUnitId(getString(R.string.admob_banner_id))
            // This height must stay in step with the 100 dp container height above.
            adView.setAdSize(AdSize(AppConstant.baseWidth, 100))
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adContainerView1.addView(adView)

            // Initialize frame RecyclerView
            frameRecyclerView = findViewById<RecyclerView>(R.id.frameRecyclerView)
            frameRecyclerView.setLayoutManager(GridLayoutManager(this, 2))
            // frameAdapterListener is set up by a property initializer during construction, so it
            // is ready before onCreate passes it to the adapter.
            val gardenFrameAdapter =
                GardenFrameAdapter(frameAdapterListener)
            frameRecyclerView.setAdapter(gardenFrameAdapter)
        } catch (e: Exception) {
        }
    }

    override protected fun onResume() {
        super.onResume()

        // Set the screen orientation to portrait mode
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
        }
    }

    /**
     * Listener interface for frame selection.
     */
    interface FrameSelectListener {
        fun onFrameSelected(index: Int)
    }

    /**
     * Listener for frame selection.
     */
    val frameAdapterListener: FrameSelectListener = object : FrameSelectListener {
        override fun onFrameSelected(index: Int) {
            try {
                // Start PhotoFrameEditActivity with the selected frame drawable
                var intent: Intent =
                    Intent(this@FrameActivity, PhotoFrameEditActivity::class.java)
                // The key "frameid" must match the extra name the receiving activity reads. The
                // value is the frame drawable reported by the adapter.
                intent.putExtra("frameid", index)
                // Any failure to start the activity is swallowed, so a tap can silently do
                // nothing.
                this@FrameActivity.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
