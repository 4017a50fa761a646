/*
 * Lets the user set a quote over a photo read from the cache file temp_photo2.jpg. onCreate does
 * all setup in one guarded block: it adds a banner ad, draws white text with a red stroke anchored
 * to the bottom, and stores a shuffled quote list in AppConstant.quotes. It also sizes the icons
 * from AppConstant.unitWidth and attaches listeners for alignment, quote choice and the next step.
 * Both result launchers report to a QuoteResultCallback built on this activity. getPathFromUri
 * turns a content Uri into a file path through the MediaStore DATA column.
 */
package com.ixritro.gardenphotoframes

import android.content.pm.ActivityInfo
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import app.click.ActionClickListener
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.listeners.BannerLayoutListener
import app.listeners.MainMenuClickListener
import app.listeners.MenuClickListener
import picker.QuoteResultCallback
import java.util.Arrays
import java.util.Collections

class TextActivity : AppCompatActivity() {
    lateinit var quoteIcon: ImageView
    lateinit var alignIcon: ImageView
    lateinit var nextIcon: ImageView
    lateinit var photoView: ImageView
    lateinit var quoteTxt: StrokeTextView
    lateinit var layoutForSaving: FrameLayout

    lateinit var adContainerView1: FrameLayout
    @JvmField var isAdShown = false

    /**
     * Activity result launchers must be registered before the activity is started, so both are
     * created as field initializers instead of inside a handler.
     */
    @JvmField val quoteListLauncher = registerForActivityResult(StartActivityForResult(), QuoteResultCallback(this))

    @JvmField val customQuoteLauncher = registerForActivityResult(StartActivityForResult(), QuoteResultCallback(this))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_text)
            //--ADS
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            // The banner view is attached at once, and its further setup is left to a
            // BannerLayoutListener that runs on the container's global layout, when its size is
            // known.
            val bannerView = AdView(this)
            adContainerView1.addView(bannerView)
            val viewTreeObserver = adContainerView1.getViewTreeObserver()
            viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, bannerView, 1))

            photoView = findViewById<ImageView>(R.id.photo)
            quoteIcon = findViewById<ImageView>(R.id.quoteicon)
            alignIcon = findViewById<ImageView>(R.id.alignicon)
            nextIcon = findViewById<ImageView>(R.id.nexticon)
            layoutForSaving = findViewById<FrameLayout>(R.id.layoutforsaving)
            quoteTxt = findViewById<StrokeTextView>(R.id.quote)
            quoteTxt.setTextColor(Color.WHITE)
            quoteTxt.setStrokeColor(Color.RED)
            quoteTxt.setGravity(Gravity.BOTTOM)
            quoteTxt.setStrokeGravity(Gravity.BOTTOM)

            val quotes = this.getResources().getStringArray(R.array.quotes)

            // Arrays.asList returns a fixed-size list backed by the quotes array, so shuffle can
            // reorder it but nothing can be added or removed.
            val quoteList: MutableList<String?> = Arrays.asList<String?>(*quotes)

            AppConstant.quotes = quoteList
            // AppConstant.quotes points at this same list, so the shuffle also reorders what
            // it sees.
            Collections.shuffle(quoteList) // Shuffle the list

            // Index 1 is the second quote after shuffling. With fewer than two quotes this throws,
            // and the catch skips every later step of onCreate, including the icon sizes and click
            // listeners.
            quoteTxt.setText(AppConstant.quotes.get(1))


            // Each icon becomes a square one fourteenth of the unit width, so a unitWidth of 1080
            // gives 77 px.
            val Column = AppConstant.unitWidth / 14
            quoteIcon.getLayoutParams().width = Column
            quoteIcon.getLayoutParams().height = Column
            alignIcon.getLayoutParams().width = Column
            alignIcon.getLayoutParams().height = Column
            nextIcon.getLayoutParams().width = Column
            nextIcon.getLayoutParams().height = Column

            val photoPath = getCacheDir().getAbsolutePath() + "/temp_photo2.jpg"
            // The background is decoded from the cache file. If that file is absent, the
            // BitmapDrawable holds no bitmap and the view shows no photo.
            photoView.setBackground(BitmapDrawable(getResources(), photoPath))

        

            findViewById<LinearLayout>(R.id.alignmentBtn).setOnClickListener(MenuClickListener(this, 3))
            findViewById<LinearLayout>(R.id.quoteBtn).setOnClickListener(MainMenuClickListener(this, 2))

            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(ActionClickListener(4, this))
        } catch (ignored: Exception) {
        }
    }

    public override fun onResume() {
        super.onResume()
        try {
            // Portrait is requested again on every resume, and any failure to set it is ignored.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (ignored: java.lang.Exception) {
        }
    }


    fun getPathFromUri(uri: Uri?): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf<String?>(MediaStore.Images.Media.DATA)
            // A null uri throws here.
            cursor = this.contentResolver.query(uri!!, proj, null, null, null)
            var columnIndex = 0
            if (cursor != null) {
                // getColumnIndexOrThrow throws if the provider lacks a DATA column, and the
                // finally block still closes the cursor.
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            }
            // With no cursor or no rows there is no path.
            if (cursor == null || !cursor.moveToFirst()) return null
            // Only the first row is read, so with several matches just the first path is returned.
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
