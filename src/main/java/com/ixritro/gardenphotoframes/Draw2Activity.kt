/*
 * Shows a drawing screen over the image in tempsave1.jpg from the app cache, with save, brush,
 * erase and clean buttons and a two-column style grid. onCreate inflates the layout, loads an ad,
 * sizes the tool buttons, prepares the MyView drawing surface and attaches listeners. A style pick
 * goes through styleListener, which stores the mode in the shared drawMode, switches the drawing
 * view and hides the style panel. Setup errors go to ErrorReporter instead of crashing.
 */
package com.ixritro.gardenphotoframes

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b6.BrushClickListener
import b6.CleanClickListener
import b6.EraseClickListener
import b6.ErrorReporter
import b6.SaveClickListener
import b6.StyleAdapter2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity

@Suppress("UNREACHABLE_CODE")
@SuppressLint("Registered")
class Draw2Activity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_draw2)
            val adView = findViewById<AdView>(R.id.mAdView)

            AdRequest(AdRequest.Builder()).let { adView.loadAd(it) }

            // Starts hidden; styleListener hides it again after each pick.
            findViewById<LinearLayout>(R.id.drawstyleLayout).visibility = View.GONE

            // BitmapDrawable decodes the path itself, so the picture is whatever tempsave1.jpg
            // holds when this screen opens.
            findViewById<ImageView>(R.id.photo).background =
                BitmapDrawable(resources, cacheDir.absolutePath + "/tempsave1.jpg")

            // Integer division drops the remainder, so a unitWidth of 1000 or of 1007 both give
            // 125-pixel square buttons.
            val widthbyeight = AppConstant.unitWidth / 8

            findViewById<ImageView>(R.id.save).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.save).layoutParams.height = widthbyeight

            findViewById<ImageView>(R.id.brushbtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.brushbtn).layoutParams.height = widthbyeight


            findViewById<ImageView>(R.id.erasebtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.erasebtn).layoutParams.height = widthbyeight


            findViewById<ImageView>(R.id.cleanbtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.cleanbtn).layoutParams.height = widthbyeight

            findViewById<ImageView>(R.id.save).setOnClickListener(SaveClickListener(this))

            findViewById<MyView>(R.id.drwingView).initDrawing()

            findViewById<ImageView>(R.id.brushbtn).setOnClickListener(BrushClickListener(this, 0))

            findViewById<ImageView>(R.id.erasebtn).setOnClickListener(EraseClickListener(this, 0))

            findViewById<ImageView>(R.id.cleanbtn).setOnClickListener(CleanClickListener(this, 0))

            findViewById<RecyclerView>(R.id.stylesRecyclerview).layoutManager =
                GridLayoutManager(this, 2)
            findViewById<RecyclerView>(R.id.stylesRecyclerview).adapter =
                StyleAdapter2(styleListener)


        }
        catch (ex: java.lang.Exception) {
            // A null message becomes the text "null" through toString.
            ErrorReporter().execute("Draw2Activity - onCreate", ex.message.toString())
        }


    }

    /**
     * Built as a property, so it exists before onCreate passes it to StyleAdapter2; its view
     * lookups run only when a style is picked.
     */
    val styleListener = object : StyleListener {
        override fun onStyleSelected(position: Int) {
            try {
                // Positions 0 to 3 keep their number, then the mode skips 4: position 4 sets
                // drawMode 5 and calls applyStyleMode5, and position 7 sets 8. Any other position
                // changes nothing but still hides the panel.
                when (position) {
                    0 -> {
                        drawMode = 0
                        findViewById<MyView>(R.id.drwingView).applyStyleMode0()
                    }

                    1 -> {
                        drawMode = 1
                        findViewById<MyView>(R.id.drwingView).applyStyleMode1()

                    }
                    2 -> {
                        drawMode = 2
                        findViewById<MyView>(R.id.drwingView).applyStyleMode2()

                    }
                    3 -> {
                        drawMode = 3
                        findViewById<MyView>(R.id.drwingView).applyStyleMode3()

                    }
                    4 -> {
                        drawMode = 5
                        findViewById<MyView>(R.id.drwingView).applyStyleMode5()

                    }
                    5 -> {
                        drawMode = 6
                        findViewById<MyView>(R.id.drwingView).applyStyleMode6()

                    }
                    6 -> {
                        drawMode = 7
                        findViewById<MyView>(R.id.drwingView).applyStyleMode7()

                    }
                    7 -> {
                        drawMode = 8
                        findViewById<MyView>(R.id.drwingView).applyStyleMode8()
                    }
                }
                // Skipped when the switch throws; the exception is swallowed with no report,
                // leaving the panel open.
                findViewById<LinearLayout>(R.id.drawstyleLayout).visibility = View.GONE
            } catch (e: Exception) {

            }
        }

    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every Draw2Activity. It is separate
         * from DrawActivity.drawMode and stays 1 until a style is picked.
         */
        var drawMode: Int = 1
    }

    interface StyleListener {
        fun onStyleSelected(position: Int)
    }


}
