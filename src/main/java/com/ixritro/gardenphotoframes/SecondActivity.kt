/*
 * Lets the user place a photo over a framed background, tune its contrast, brightness and
 * saturation, and change the background. onCreate sizes the buttons, sets the starting background
 * from the intent's "id" extra, shows a 25x25 transparent placeholder, and wires three seek bars.
 * Every bar change rebuilds the shown image from the shared PhotoHolder.photoBitmap, first through
 * applyContrastBrightness and then through adjustSaturation. onActivityResult either swaps in a
 * picked photo or downloads a background from the "bgurl" extra on a background coroutine and
 * applies it on the main thread.
 */
package com.ixritro.gardenphotoframes

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import kotlinx.android.synthetic.main.activity_second.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.IOException
import java.net.URL

class SecondActivity : AppCompatActivity() {

    lateinit var touchListener: b6.TouchHandler
    /**
     * onActivityResult treats a result with this code as a picked photo arriving as a content URI.
     */
    var photoRequestCode = 10
    /**
     * onActivityResult treats a result with this code as a background to download from the "bgurl"
     * string extra.
     */
    var bgRequestCode = 11
    /**
     * Assigned only in onCreate, so onCreate must get that far before onActivityResult shows or
     * dismisses it.
     */
    lateinit var loadingDialog: AlertDialog

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any step in this block throws, every later step is skipped, including the seek bar
        // and button listeners, and the error goes to b6.ErrorReporter under this method's tag.
        try {
        setContentView(R.layout.activity_second)

        val mAdView: AdView
            mAdView = findViewById(R.id.mAdView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

            var builder : AlertDialog.Builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            builder.setView(inflater.inflate(R.layout.loadingdialoglayout, null))
            loadingDialog = builder.create()

            // One eighth of AppConstant.unitWidth, for example 1080 gives 135, is used for both
            // width and height, so all four buttons are square.
            val btnsize = AppConstant.unitWidth / 8
            photoBtn.layoutParams.width = btnsize
            photoBtn.layoutParams.height = btnsize
            bgBtn.layoutParams.width = btnsize
            bgBtn.layoutParams.height = btnsize
            brightBtn.layoutParams.width = btnsize
            brightBtn.layoutParams.height = btnsize
            nextBtn.layoutParams.width = btnsize
            nextBtn.layoutParams.height = btnsize

            frames_Layout.visibility = View.GONE
            brightness_Layout.visibility = View.GONE


            // Runs before the seek bar listeners are attached, so setting these starting values
            // does not rerender the photo.
            setDefaultSeekbarValues()


            // Falls back to bg_01 when the launching intent has no "id" extra.
            bgframe.setBackgroundResource(intent.getIntExtra("id", R.drawable.bg_01))
            // photoBitmap is lateinit, so it gets this placeholder before any seek bar can read
            // it.
            photoBitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent_25x25)
            photo.setImageBitmap(PhotoHolder.photoBitmap)

            touchListener = b6.TouchHandler(this, frameListener)
            photo.setOnTouchListener(touchListener)
            // Fresh identity matrices replace whatever these class-level fields still held, for
            // example from an earlier instance of this screen.
            b6.TouchHandler.matrix = Matrix()
            b6.TouchHandler.savedMatrix = Matrix()

            frameRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            frameRecyclerview.adapter = b6.FrameAdapter(frameListener)


            // Brightness progress is used as a raw offset per color channel, so 0..100 adds 0..100
            // to R, G and B.
            brightseekbar.max = 100
            brightseekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // All three listeners read all three bars and always start from the unfiltered
                // photoBitmap, so the effects never stack across moves.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    photo.setImageBitmap(
                        applyContrastBrightness(
                            this@SecondActivity,
                            SecondActivity.photoBitmap,contrastseekbar.progress / 25f,
                            brightseekbar.progress.toFloat(),
                            saturationseekbar.progress / 20f
                        )
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

            // Contrast is progress divided by 25: 25 gives 1.0 (unchanged), 50 gives 2.0, 100
            // gives 4.0.
            contrastseekbar.max = 100
            contrastseekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    photo.setImageBitmap(
                        applyContrastBrightness(this@SecondActivity,SecondActivity.photoBitmap,
                            contrastseekbar.progress / 25f,
                            brightseekbar.progress.toFloat(),
                            saturationseekbar.progress / 20f
                        )
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

            // Saturation is progress divided by 20: 0 gives grayscale, 20 gives 1.0 (unchanged),
            // 100 gives 5.0.
            saturationseekbar.max = 100
            saturationseekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    photo.setImageBitmap(
                        applyContrastBrightness(this@SecondActivity, SecondActivity.photoBitmap,
                            contrastseekbar.progress / 25f,
                            brightseekbar.progress.toFloat(),
                            saturationseekbar.progress / 20f
                        )
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

            photoBtn.setOnClickListener(b6.PhotoClickListener(this, 1))
            bgBtn.setOnClickListener(b6.BgClickListener(this, 1))
            brightBtn.setOnClickListener(b6.BrightClickListener(this, 1))
            nextBtn.setOnClickListener(b6.NextClickListener(this, 1))
        } catch (e: Exception) {
            b6.ErrorReporter().execute("SecondActivity-onCreate", e.localizedMessage)
        }
    }



    /**
     * A property initializer runs when the activity is constructed, so this listener already
     * exists when onCreate hands it out.
     */
    val frameListener = object : FrameListener {
        override fun onFrameSelected(frameRes: Int) {
            try {
                bgframe.setBackgroundResource(frameRes)
            } catch (e: java.lang.Exception) {
                b6.ErrorReporter().execute("SecondActivity - frameSelectedClick", e.localizedMessage)
            }
        }

        override fun hidePanels() {
            try {
                frames_Layout.visibility = View.GONE
                brightness_Layout.visibility = View.GONE
            } catch (e: java.lang.Exception) {
                b6.ErrorReporter().execute("SecondActivity - setAlphaClick", e.localizedMessage)
            }
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and leave the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == photoRequestCode) {
                    // A null intent, URI or stream throws here and ends in the outer catch, so the
                    // previous photo stays shown.
                    SecondActivity.photoBitmap = contentResolver.openInputStream(data!!.data!!)!!.use { BitmapFactory.decodeStream(it) }
                    // This rescales the picked photoBitmap to a square of half the screen width,
                    // for example 1080 px gives 540x540, without keeping the aspect ratio.
                    SecondActivity.photoBitmap = Bitmap.createScaledBitmap(SecondActivity.photoBitmap,
                        AppConstant.unitWidth /2,
                        AppConstant.unitWidth /2,  true);
                        photo.setImageBitmap(SecondActivity.photoBitmap)
                        // The new photo starts from identity matrices and is shown unfiltered
                        // until a seek bar moves.
                        b6.TouchHandler.matrix = Matrix()
                        b6.TouchHandler.savedMatrix = Matrix()
                        photo.imageMatrix = b6.TouchHandler.matrix

                } else if (requestCode == bgRequestCode) {
                    try {
                        // The coroutine below writes to this variable; it stays null on success,
                        // so no toast is shown then.
                        var errorMessage: String?=null
                        loadingDialog.show()

                        val bgurl = data?.getStringExtra("bgurl")

                        // async without a dispatcher on GlobalScope runs on Dispatchers.Default,
                        // so the download and decode happen off the main thread.
                        val deferred = GlobalScope.async {
                            URL(bgurl).toBitmap()
                        }

                        // Runs on the main thread, so the view and dialog updates are allowed
                        // there; await suspends without blocking that thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            val result = deferred.await()
                            // toBitmap returns null both when the stream cannot be decoded and
                            // when it caught a download error.
                            if(result !=null){
                                try {
                                    bgframe.setBackground(BitmapDrawable(getResources(), result))
                                    frames_Layout.visibility = View.GONE
                                } catch (e: Exception) {
                                    loadingDialog.dismiss()
                                    frames_Layout.visibility = View.GONE
                                    b6.ErrorReporter().execute("SecondActivity-bitmap to bitmapdrawable ", e.localizedMessage)
                                    errorMessage = "Failed to load try again."
                                }
                            }
                            else
                            {
                                errorMessage = "Check your internet connection and try again."
                            }

                            errorMessage?.let { message->Toast.makeText(this@SecondActivity, message, Toast.LENGTH_LONG).show()}

                            // Every branch of the coroutine reaches this point, so the dialog
                            // closes on success and on failure.
                            loadingDialog.dismiss()

                            frames_Layout.visibility = View.GONE

                        }

                    }  catch (e: Exception) {
                        loadingDialog.dismiss()
                        frames_Layout.visibility = View.GONE
                        e.printStackTrace()
                        b6.ErrorReporter().execute(
                            "SecondActivity-onactivityresut-REQUEST_CODE_FOR_STORE_BG_IMAGE ",
                            e.localizedMessage
                        )
                    }
                }
            } catch (e: Exception) {
                b6.ErrorReporter().execute("SecondActivity-onActivityResult", e.localizedMessage)
            }
        }
    }


    /**
     * Holds the current source photo at class level, where onCreate, onActivityResult and the seek
     * bar listeners all read and write it.
     */
    companion object PhotoHolder {

        lateinit var photoBitmap: Bitmap
    }


    /**
     * Builds a 4x5 color matrix that multiplies R, G and B by contrast, adds brightness and leaves
     * alpha alone; Android clamps each result to 0..255. For example, contrast 2.0 with brightness
     * 25 turns a channel value of 100 into 225, and a value of 120 into 265, which is clamped to
     * 255. Saturation is then applied to the result.
     */
    fun applyContrastBrightness(context: SecondActivity,
                                src: Bitmap, contrast: Float, brightness: Float, saturation: Float
    ) : Bitmap{
        var resultbmp: Bitmap? = null
        try {
            val cm = ColorMatrix(
                floatArrayOf(
                    contrast,0f,0f,0f,brightness,
                    0f, contrast, 0f, 0f, brightness,
                    0f, 0f, contrast, 0f, brightness,
                    0f, 0f, 0f, 1f, 0f
                )
            )

             // The output has the same size and config as src, so the filter draws onto it pixel
             // for pixel at 0,0.
             resultbmp= Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig())
            val canvas = Canvas(resultbmp!!)
            val paint = Paint ()
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            canvas.drawBitmap(src, 0.0f, 0.0f, paint)

            return context.adjustSaturation(resultbmp, saturation)
        } catch (e: java.lang.Exception) {
            b6.ErrorReporter().execute("SecondActivity - changeBitmapContrastBrightness", e.localizedMessage)
            // If the contrast step fails, saturation is still applied, but to the unfiltered
            // source.
            return context.adjustSaturation(src, saturation)
        }
    }

    /**
     * ColorMatrix.setSaturation with 0 gives grayscale, 1 leaves colors unchanged and values above
     * 1 strengthen them. The filtered copy is drawn onto a new bitmap of the same size and config.
     */
    fun adjustSaturation( bm: Bitmap?,saturation: Float): Bitmap{
        var bmResult: Bitmap? = null
        try {
            bmResult = Bitmap . createBitmap ( bm!! . getWidth (), bm . getHeight (), bm . getConfig ()); val canvas = Canvas ( bmResult ); val paint = Paint (); val cm = ColorMatrix (); cm . setSaturation ( saturation ); paint . setColorFilter ( ColorMatrixColorFilter ( cm )); canvas . drawBitmap ( bm , 0f , 0f , paint )
        } catch (e: java.lang.Exception) {
            b6.ErrorReporter().execute("SecondActivity - adjustSatur", e.localizedMessage)
        }
            return bmResult as Bitmap

    }

    /**
     * Called inside the async block in onActivityResult, so this blocking read runs off the main
     * thread. Any failure is caught and turned into a null result.
     */
    fun URL.toBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            b6.ErrorReporter().execute("SecondActivity - URL.toBitmap()1", e.localizedMessage)
        } catch (e: Exception) {
            b6.ErrorReporter().execute("SecondActivity - URL.toBitmap()2", e.localizedMessage)
        }
        return bitmap
    }

    /**
     * At 25, contrast works out to 1.0, brightness adds 25 per channel and saturation is 1.25.
     */
    fun setDefaultSeekbarValues() {
        try{
            brightseekbar.progress = 25
            contrastseekbar.progress = 25
            saturationseekbar.progress = 25
        }catch (e: Exception){
            b6.ErrorReporter().execute("SecondActivity - setDefaultSeekbarValues", e.localizedMessage)
        }


    }




    /**
     * Carries frame picks and panel hiding from the objects that receive frameListener back to
     * this activity's views.
     */
    interface FrameListener{

        fun onFrameSelected(frameRes:Int)

        fun hidePanels()
    }
}
