package com.ixritro.gardenphotoframes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.listeners.ActivityClickListener
import app.listeners.MainMenuClickListener
import app.listeners.MenuClickListener
import app.listeners.NavigationClickListener
import app.listeners.PhotoBannerLayoutListener
import app.listeners.PhotoRetryRunnable
import java.io.File

/**
 * Shows one saved photo, the file named by the "path" extra, with share, Facebook share,
 * wallpaper, delete, home and back controls. The screen loads a banner and an interstitial ad.
 */
class PhotoActivity : AppCompatActivity() {

    lateinit var adContainerView1: FrameLayout
    // Set by PhotoBannerLayoutListener on the first layout pass, so the banner is set up once.
    @JvmField var adPending = false
    // Chosen by the home (true) and back (false) controls before showAdThenExit runs.
    @JvmField var returnToMain = false
    /**
     * Stays null until the interstitial finishes loading and is reset to null once shown or if
     * loading fails, so any use must null-check it first.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    // Counts PhotoRetryRunnable runs; the paste hint shows on the first four only.
    @JvmField var pasteHintRuns = 0
    // The shown file as a FileProvider content URI, handed to the share intents.
    var photoUri: Uri? = null
    lateinit var photo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photo)

            // The banner is sized and loaded by PhotoBannerLayoutListener once the container has
            // been laid out.
            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this@PhotoActivity)
            adContainerView1.addView(adView)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                PhotoBannerLayoutListener(this@PhotoActivity, adView)
            )

            // A missing "path" extra makes File throw; the catch below leaves the screen empty.
            val path = intent.getStringExtra("path")
            val file = File(path!!)
            photo = findViewById(R.id.photo)
            photo.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            // The authority must match the provider declared in the manifest, and the file must
            // lie under a folder that res/xml/file_paths.xml names, or getUriForFile throws.
            photoUri = FileProvider.getUriForFile(
                this@PhotoActivity,
                getString(R.string.file_provider_authorities),
                file
            )

            findViewById<LinearLayout>(R.id.shareBtn).setOnClickListener(MainMenuClickListener(this, 1))
            findViewById<LinearLayout>(R.id.fbBtn).setOnClickListener(MenuClickListener(this, 2))
            findViewById<LinearLayout>(R.id.wallpaperBtn).setOnClickListener(app.click.ActionClickListener(3, this))
            findViewById<LinearLayout>(R.id.deleteBtn).setOnClickListener(app.listeners.ActionClickListener(this, 1))
            findViewById<LinearLayout>(R.id.homeBtn).setOnClickListener(NavigationClickListener(this, 2))
            findViewById<LinearLayout>(R.id.backBtn).setOnClickListener(ActivityClickListener(this, 2))

            // Loading is asynchronous. interstitialAd stays null until onAdLoaded runs, so home and
            // back leave at once until then.
            InterstitialAd.load(
                this@PhotoActivity,
                getString(R.string.admob_interstitial_id),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        this@PhotoActivity.interstitialAd = interstitialAd
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                    }
                })
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the interstitial; when it is dismissed (or fails to show) the screen goes home or
     * finishes, as returnToMain says.
     */
    fun showAdThenExit() {
        try {
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    exit()
                }

                override fun onAdDismissedFullScreenContent() {
                    exit()
                }

                override fun onAdShowedFullScreenContent() {
                    // Drop the reference so the same ad is not shown a second time
                    interstitialAd = null
                }
            })
            interstitialAd?.show(this)
        } catch (e: Exception) {
        }
    }

    // The same two exits as the home and back controls take without an ad.
    fun exit() {
        if (returnToMain) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            finish()
        }
    }

    /**
     * Tells the user to paste the copied text into the Facebook post, then posts the next
     * PhotoRetryRunnable, which calls back here while its count is under five.
     */
    fun showPasteHint() {
        val toast = Toast.makeText(
            this,
            "\"Long click on Say something about this photo and click on paste.\"",
            Toast.LENGTH_LONG
        )
        // The offsets are in pixels, measured from the centre.
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()
        Handler().postDelayed(PhotoRetryRunnable(this), 3500)
    }
}
