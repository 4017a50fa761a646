/*
 * Lists background frames in a one-column grid under a fixed-height banner ad. Tapping a frame
 * opens the editor selected by AppConstant.bgEditor and passes the frame's id. onCreate builds and
 * loads the banner, then installs BgFrameAdapter with bgSelectListener. onResume only locks the
 * screen to portrait. Setup errors are caught and ignored, which can leave the screen partly
 * built.
 */
package com.ixritro.gardenphotoframes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BgActivity : AppCompatActivity() {

    lateinit var frameRecyclerView: RecyclerView
    lateinit var adContainer: FrameLayout

    val bgSelectListener = object : BgSelectListener {
        override fun onBgSelected(bgId: Int) {
            try {
                // bgEditor picks the editor: 1 opens PhotoBgEditActivity, 2 opens
                // PhotoBgMixActivity, and any other value opens PhotoCollageActivity. All three
                // get the id as "bg_id".
                if(AppConstant.bgEditor==1){
                    val intent: Intent =
                        Intent(this@BgActivity, PhotoBgEditActivity::class.java)
                    intent.putExtra("bg_id", bgId)
                    startActivity(intent)
                }else
                if(AppConstant.bgEditor==2){
                    val intent: Intent =
                        Intent(this@BgActivity, PhotoBgMixActivity::class.java)
                    intent.putExtra("bg_id", bgId)
                    startActivity(intent)
                }else{
                    val intent: Intent =
                        Intent(this@BgActivity, PhotoCollageActivity::class.java)
                    intent.putExtra("bg_id", bgId)
                    startActivity(intent)
                }
            } catch (e:Exception){

            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
        setContentView(R.layout.activity_bg)
        adContainer = findViewById(R.id.ad_view_container1)
        val bannerHeight=100
        // The container height is in pixels: 100 times the screen density, so a density of 2.75
        // gives 275 px, matching the 100-unit ad height below.
        adContainer.layoutParams.height=(resources.displayMetrics.density * 100.0).toInt()
        val mAdView = AdView(this)
        mAdView.setAdUnitId(getString(R.string.admob_banner_id))
        // The ad width comes from AppConstant.baseWidth, and bannerHeight holds the same 100 used
        // for the container height above.
        mAdView.setAdSize(AdSize(AppConstant.baseWidth,bannerHeight))
        val adRequest = AdRequest.Builder()
        mAdView.loadAd(adRequest.build())
        adContainer.addView(mAdView)
        frameRecyclerView = findViewById(R.id.frameRecyclerView)
        // A span count of 1 gives a single column of frames.
        frameRecyclerView.layoutManager= GridLayoutManager(this, 1)
        val adapter = BgFrameAdapter(this, bgSelectListener)
        frameRecyclerView.adapter = adapter }catch (e:Exception){}
    }


    public override fun onResume() {
        super.onResume()
        try {
            // Portrait is requested again on every resume, not only when the activity is created.
            requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }catch (e:Exception){}
    }

    interface BgSelectListener {
        fun onBgSelected(bgId: Int)
    }

}
