/*
 * Shows the greeting images of one category one at a time, lets the user page through them by
 * buttons or swipes, and shares the page on screen as a JPEG. onCreate reads the extras, builds
 * the loading dialog and calls loadData, which runs parseData (downloadGreetings, then
 * parseGreetings) off the main thread and then calls loadImage2 on the main thread. The shared
 * state is index, a position in the static AppUtils.greetingUrls list. The buttons and swipes move
 * it, wrap it at either end and reshuffle the list on each wrap. The share buttons read
 * tempImageUri, which renders the page to a cache file. loadImage2 calls showInterstitial at every
 * tenth position, and each call either shows the ad loaded earlier or starts loading one.
 */
package com.ixritro.gardenphotoframes

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import util.AppUtils
import util.ErrorReportTask
import util.OnSwipeTouchListener

class GreetingActivity : AppCompatActivity() {

    /**
     * Position in AppUtils.greetingUrls of the greeting on screen. It stays between START_INDEX
     * and size - 1 whenever the list is not empty.
     */
    var index: Int = 0

    /**
     * Holds the ad loaded by an earlier showInterstitial call. It is null until a load succeeds
     * and again after the ad has been shown.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Created in onCreate before loadData runs, because loadData shows it at once and would throw
     * on an uninitialized lateinit.
     */
    lateinit var downLoadingDialog: AlertDialog

    /**
     * Keyed by view id. Entries are filled by findCachedView and never cleared, which is fine
     * because the layout is set only once.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * loadImage2 picks one of these at random as the page background for each greeting.
     */
    val backgrounds = arrayOf(
        R.drawable.quotes_bg1,
        R.drawable.quotes_bg2,
        R.drawable.quotes_bg3
    )

    /**
     * Defaults that the "count" and "category" extras overwrite in onCreate. Both are sent as
     * query parameters by downloadGreetings.
     */
    var count: Int = 5
    var category: String = "GoodMorning"


    @SuppressLint("ClickableViewAccessibility", "ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {


            setContentView(R.layout.activity_greeting)


            // Loads the banner ad into the layout's AdView once, when the screen is created.
            val mAdView = findViewById<AdView>(R.id.mAdView)
            val adRequest = AdRequest(AdRequest.Builder())
            mAdView.loadAd(adRequest)


            // The title falls back to "Greetings" only when the extras exist but have no "name"
            // key.
            findViewById<TextView>(R.id.titleName).text =
                intent?.extras?.getString("name", "Greetings")
            category = intent?.extras?.getString("category", "GoodMorning").toString()

            count = intent?.extras?.getInt("count", 5)!!

            // The dialog shows the loadingdialoglayout view while the list downloads.
            val builder = AlertDialog.Builder(this)
            val inflater = layoutInflater
            builder.setView(inflater.inflate(R.layout.loadingdialoglayout, null))
            downLoadingDialog = builder.create()

            loadData()


            // Button sizes are whole-number fractions of AppConstant.unitWidth. For example, a
            // unitWidth of 1080 gives 98 px for this button and 135 px for the others.
            val topL = AppConstant.unitWidth / 11
            findViewById<ImageView>(R.id.uploadBtn).layoutParams.width = topL
            findViewById<ImageView>(R.id.uploadBtn).layoutParams.height = topL

            val l = AppConstant.unitWidth / 8
            findViewById<ImageView>(R.id.prevbtn).layoutParams.width = l
            findViewById<ImageView>(R.id.prevbtn).layoutParams.height = l

            findViewById<ImageView>(R.id.nextbtn).layoutParams.width = l
            findViewById<ImageView>(R.id.nextbtn).layoutParams.height = l

            findViewById<ImageView>(R.id.sharebtn).layoutParams.width = l
            findViewById<ImageView>(R.id.sharebtn).layoutParams.height = l

            findViewById<ImageView>(R.id.whatsappbtn).layoutParams.width = l
            findViewById<ImageView>(R.id.whatsappbtn).layoutParams.height = l

            findViewById<ImageView>(R.id.fbBtn).layoutParams.width = l
            findViewById<ImageView>(R.id.fbBtn).layoutParams.height = l


            // This button closes the screen.
            findViewById<ImageView>(R.id.uploadBtn).setOnClickListener {
                finish()
            }

            // Steps back one position. From START_INDEX it wraps to the last position and
            // reshuffles, so with 5 URLs and index 0 the index becomes 4 in a new order.
            findViewById<ImageView>(R.id.prevbtn).setOnClickListener {
                if (index > START_INDEX) {
                    index--
                } else {
                    index = AppUtils.greetingUrls.size - 1
                    AppUtils.greetingUrls.shuffle()
                }
                loadImage2()
                val animation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.left_to_right)
                // The animation runs on the whole page, background included, after the new image
                // has been requested.
                findCachedView(R.id.page)!!.startAnimation(animation)

            }

            // Steps forward one position. From the last position it wraps to START_INDEX and
            // reshuffles, so with 5 URLs and index 4 the index becomes 0. With an empty list the
            // index becomes 0, and loadImage2's lookup then throws and is reported.
            findViewById<ImageView>(R.id.nextbtn).setOnClickListener {
                if (index < AppUtils.greetingUrls.size - 1) {
                    index++
                } else {
                    index = START_INDEX
                    AppUtils.greetingUrls.shuffle()
                }
                loadImage2()

                val animation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.right_to_left)
                findCachedView(R.id.page)!!.startAnimation(animation)


            }

            // Each tap renders a new file through tempImageUri and offers it to any app that
            // accepts images.
            findViewById<ImageView>(R.id.sharebtn).setOnClickListener {
                try {
                    val uri = tempImageUri
                    if (uri != null) {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "image/*"
                        // Lets the receiving app read the FileProvider content URI without any
                        // storage permission of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share Image using"
                            )
                        )
                    }
                } catch (e: Exception) {
                    ErrorReportTask().execute(*arrayOf("GreetingActivity-shareImage", e.localizedMessage))
                }
            }

            // setPackage sends the intent to that single app. If it is not installed,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            findViewById<ImageView>(R.id.whatsappbtn).setOnClickListener {
                try {
                    val uri = tempImageUri
                    if (uri != null) {
                        val whatsappIntent = Intent(Intent.ACTION_SEND)
                        whatsappIntent.type = "image/*"
                        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        whatsappIntent.setPackage("com.whatsapp")
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        try {
                            startActivity(whatsappIntent)
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(
                                this,
                                "Whatsapp not installed on your device",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    ErrorReportTask().execute(
                        *arrayOf(
                            "GreetingActivity-shareBtn-shareImage",
                            e.localizedMessage
                        )
                    )
                }
            }

            // Works the same way as the previous button, but for a different package name and
            // toast text.
            findViewById<ImageView>(R.id.fbBtn).setOnClickListener {
                try {
                    val uri = tempImageUri
                    if (uri != null) {
                        val facebookIntent = Intent(Intent.ACTION_SEND)
                        facebookIntent.type = "image/*"
                        facebookIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        facebookIntent.setPackage("com.facebook.katana")
                        facebookIntent.putExtra(Intent.EXTRA_STREAM, uri)

                        try {
                            startActivity(facebookIntent)
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(
                                this,
                                "Facebook not installed on your device",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    ErrorReportTask().execute(
                        *arrayOf(
                            "GreetingActivity-shareBtn-shareImage",
                            e.localizedMessage
                        )
                    )
                }
            }

            // A left swipe does the same as the next button, and a right swipe the same as the
            // previous button, wrap and reshuffle included.
            findViewById<RelativeLayout>(R.id.page).setOnTouchListener(object :
                OnSwipeTouchListener(this) {
                override fun onSwipeLeft() {
                    if (index < AppUtils.greetingUrls.size - 1) {
                        index++
                    } else {
                        index = START_INDEX
                        AppUtils.greetingUrls.shuffle()
                    }
                    loadImage2()
                    val animation: Animation =
                        AnimationUtils.loadAnimation(this@GreetingActivity, R.anim.right_to_left)
                    findCachedView(R.id.page)!!.startAnimation(animation)
                }

                override fun onSwipeRight() {
                    if (index > START_INDEX) {
                        index--
                    } else {
                        index = AppUtils.greetingUrls.size - 1
                        AppUtils.greetingUrls.shuffle()
                    }
                    loadImage2()
                    val animation: Animation =
                        AnimationUtils.loadAnimation(this@GreetingActivity, R.anim.left_to_right)
                    findCachedView(R.id.page)!!.startAnimation(animation)
                }
            })

        } catch (e: Exception) {
            ErrorReportTask().execute(*arrayOf("GreetingActivity-onCreate", e.localizedMessage))
        }

    }

    // Downloads the greeting list in the background, then shows the first image
    fun loadData() {
        try {
            // The dialog is shown on the calling (main) thread before the background work starts,
            // and the coroutine below dismisses it on both outcomes.
            downLoadingDialog.show()
            // Both run in the activity's lifecycle scope, so leaving the screen cancels them.
            val result = lifecycleScope.async(Dispatchers.Default) {
                try {
                    // The result is true whether or not the network check passes. Without a
                    // network, parseData is skipped, and loadImage2 then uses whatever
                    // greetingUrls already holds.
                    if (AppUtils().isNetworkAvailable(this@GreetingActivity))
                        parseData()
                    true
                } catch (e: Exception) {
                    ErrorReportTask().execute(
                        *arrayOf(
                            "GreetingActivity-loadData2",
                            e.localizedMessage
                        )
                    )
                    // Only an exception escaping parseData gives false, and then only the dialog
                    // is dismissed.
                    false
                }
            }
            // Waits for the download without blocking the UI thread, so that the dialog and views
            // are touched only on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                if (result.await()) {
                    downLoadingDialog.dismiss()
                    loadImage2()
                } else {
                    downLoadingDialog.dismiss()
                }
            }

        } catch (e: Exception) {
            ErrorReportTask().execute(*arrayOf("GreetingActivity-loadData", e.localizedMessage))
        }
    }


    fun loadImage2() {
        try {
            // A new random background is set on every image change, so the same greeting can
            // appear on a different background.
            findCachedView(R.id.page)!!.setBackgroundResource(
                backgrounds[Random().nextInt(
                    backgrounds.size
                )]
            )
            // Glide loads the URL asynchronously into the greeting view. An index outside the list
            // throws here, and the exception is reported by the catch below.
            Glide.with(applicationContext).load(
                AppUtils.greetingUrls[index]
            ).into(findCachedView(R.id.greeting) as ImageView)
            // Runs at indices 0, 10, 20 and so on. The first call at index 0 usually finds no ad
            // yet and only starts a load, so the first ad appears at index 10.
            if (index % 10 == 0) {
                showInterstitial()
            }
        } catch (e: Exception) {
            ErrorReportTask().execute(*arrayOf("GreetingActivity-loadImage()", e.localizedMessage))
        }
    }



    fun parseData() {
        try {
            // Cleared first, so a failed download leaves an empty list rather than the previous
            // category's URLs.
            AppUtils.greetingUrls = ArrayList()
            val jsonStr: String = downloadGreetings()
            // downloadGreetings returns "" on an IOException, and that empty text is not parsed.
            if (!TextUtils.isEmpty(jsonStr)) {
                parseGreetings(jsonStr)
            }

        } catch (e: Exception) {
            ErrorReportTask().execute(*arrayOf("GreetingActivity - parseData", e.localizedMessage))
        }
    }

    fun parseGreetings(jsonStr: String) {
        // Filled apart and then put in place whole, since the buttons read and shuffle
        // greetingUrls on the UI thread meanwhile.
        val urls = ArrayList<String>()
        try {
            val jObj = JSONObject(jsonStr)
            val jsonArray = jObj.getJSONArray("Greetings")
            if (jsonArray != null) {
                val len: Int = jsonArray.length()
                for (i in 0 until len) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // A missing "imgurl" throws JSONException, which ends the loop. URLs added
                    // before it are still put in place, and the shuffle below is skipped.
                    urls.add(jsonObject.getString("imgurl"))
                }
                // The order is shuffled once here, and the list is reshuffled only when the index
                // wraps.
                urls.shuffle()
            }

        } catch (e: JSONException) {
            ErrorReportTask().execute(
                *arrayOf(
                    "GreetingActivity-parsingJsonData()",
                    e.localizedMessage
                )
            )
        }
        // Assigned even after a JSONException, so any URLs read before the error are kept.
        AppUtils.greetingUrls = urls
    }

    fun downloadGreetings(): String {
        try {
            val data: String

            // The category is form-encoded, so "Good Morning" is sent as "Good+Morning". count is
            // an Int and is appended as it is.
            val jsonUrl = URL(
                "https://photoframes.example/Greeting/greetings.php?cat=" +
                    URLEncoder.encode(category, "UTF-8") + "&count=$count"
            )
            // readBytes reads the whole response body, and the bytes are decoded as UTF-8.
            data = jsonUrl.readBytes().toString(StandardCharsets.UTF_8)
            return data
        } catch (e: IOException) {
            ErrorReportTask().execute(
                *arrayOf(
                    "GreetingCategoryActivity-loadJSONFromUrl()",
                    e.localizedMessage
                )
            )
            // Only IOExceptions end up here. Other exceptions pass on to parseData's catch.
            return ""
        }
    }

    fun showPasteHint() {
        var toast = Toast.makeText(
            this,
            "\"Long click on Say something about this photo and click on paste.\"",
            Toast.LENGTH_LONG
        )
        // The toast is centred and then shifted by 100 px along each axis.
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()
        Handler().postDelayed({
        }, 3500)
    }


    // Looks a view up once and keeps it for later lookups
    fun findCachedView(id: Int): View? {
        // The map is checked first, and findViewById runs only on the first lookup of each id.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A null result is not stored, so a missing view is looked up again on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    val tempImageUri: Uri?
        get() {
            var photoURI: Uri? = null
            // The same file name in the cache directory is reused, so each share overwrites the
            // previous image.
            val photo = File(cacheDir.absolutePath + "/greeting.jpg")
            // The page as shown, background and greeting, is written out for the share buttons;
            // with no greeting loaded there is nothing to write.
            photo.delete()
            if ((findCachedView(R.id.greeting) as ImageView).drawable != null) {
                val page = findCachedView(R.id.page)!!
                // The bitmap matches the page's current size. A page with a width or height of 0
                // makes createBitmap throw, and the share handler catches and reports that.
                val shown = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                page.draw(Canvas(shown))
                // Quality 100 keeps as much detail as JPEG allows. use closes the stream even if
                // compress throws.
                FileOutputStream(photo).use { shown.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
            if (photo.exists())
                // API 23 and later get a content URI from the FileProvider authority in resources.
                // Older versions get a plain file URI.
                photoURI = if (Build.VERSION.SDK_INT > 22)
                    FileProvider.getUriForFile(
                        this@GreetingActivity,
                        getString(R.string.file_provider_authorities),
                        photo
                    )
                else Uri.fromFile(photo)
            // Null when no greeting is shown. The share buttons then do nothing.
            return photoURI
        }

    companion object {
        /**
         * The first position of greetingUrls, and the target of a wrap going forward.
         */
        const val START_INDEX = 0
    }



    fun showInterstitial() {
        try {
            // With an ad ready, this call shows it. Otherwise it only starts a load, and that ad
            // is shown at a later tenth position.
            if (interstitialAd != null) {

                interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }

                    override fun onAdDismissedFullScreenContent() {
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Drop the reference so the same ad is not shown a second time
                        interstitialAd = null
                    }
                })
                // The callback is set before show so that onAdShowedFullScreenContent can clear
                // the reference.
                interstitialAd?.show(this)
            } else {
                val adRequest = AdRequest(AdRequest.Builder())

                // The ad unit id comes from string resources.
                var adUnitId = resources.getString(R.string.admob_interstitial_id)

                InterstitialAd.load(
                    this,
                    adUnitId,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(p0: InterstitialAd) {
                            // Stored here and shown on the next call to showInterstitial.
                            interstitialAd = p0
                        }

                        override fun onAdFailedToLoad(p0: LoadAdError) {
                            // Stays null, so the next call tries to load again.
                            interstitialAd = null
                        }
                    })
            }

        } catch (e: Exception) {
            ErrorReportTask().execute(
                *arrayOf(
                    "GreetingActivity-showInterstitial",
                    e.localizedMessage
                )
            )
        }
    }

}
