/*
 * Lets the user pick a photo by camera or gallery, crop it to 2:3 and draw over it, with the
 * working image kept at photo2.jpg in the app cache. onCreate builds the same tool bar and style
 * grid as Draw2Activity, adds a photo button, shows a leftover photo2.jpg if one exists, and opens
 * the camera/gallery dialog. Results arrive in onActivityResult by request code. A gallery pick is
 * copied into photo2.jpg and sent to cropping, a camera result goes straight to cropping, and a
 * finished crop reloads photo2.jpg as the background. Errors at each step go to ErrorReporter.
 */
package com.ixritro.gardenphotoframes

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b6.CameraClickListener
import b6.CleanClickListener
import b6.EraseClickListener
import b6.ErrorReporter
import b6.GalleryClickListener
import b6.BrushClickListener
import b6.PhotoClickListener
import b6.DrawSaveClickListener
import b6.StyleAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ixritro.cropimage.CropImage
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

@Suppress("UNREACHABLE_CODE")
@SuppressLint("Registered")
class DrawActivity : AppCompatActivity() {
    /**
     * onActivityResult branches on these request codes, and startCropActivity also launches with
     * cropRequest. They must stay distinct or a result would take the wrong branch.
     */
    var cameraRequest = 11
    var galleryRequest = 12
    var cropRequest = 13
    /**
     * Set in onCreate. If setContentView fails first, later use throws
     * UninitializedPropertyAccessException, which the catches around it report.
     */
    lateinit var photoView: ImageView


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_draw)
            val adView = findViewById<AdView>(R.id.mAdView)

            AdRequest(AdRequest.Builder()).let { adView.loadAd(it) }

            findViewById<LinearLayout>(R.id.drawstyleLayout).visibility = View.GONE

            photoView = findViewById(R.id.photo)

           // A photo2.jpg left from an earlier run is shown again; otherwise the transparent tile
           // fills the background. decodeFile returns null for a file it cannot decode, such as an
           // empty one, leaving a drawable with no bitmap.
           if(File(this.cacheDir.absolutePath+"/photo2.jpg").exists()) photoView.background =
                BitmapDrawable(resources, BitmapFactory.decodeFile(this.cacheDir.absolutePath+"/photo2.jpg"))
            else photoView.background =
                    BitmapDrawable(
                        resources,
                        BitmapFactory.decodeResource(resources, R.drawable.transparent_25x25)
                    )


            // Integer division, so a unitWidth of 1080 gives 135-pixel square buttons.
            val widthbyeight = AppConstant.unitWidth / 8


            findViewById<ImageView>(R.id.photoBtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.photoBtn).layoutParams.height = widthbyeight



            findViewById<ImageView>(R.id.save).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.save).layoutParams.height = widthbyeight

            findViewById<ImageView>(R.id.brushbtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.brushbtn).layoutParams.height = widthbyeight


            findViewById<ImageView>(R.id.erasebtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.erasebtn).layoutParams.height = widthbyeight


            findViewById<ImageView>(R.id.cleanbtn).layoutParams.width = widthbyeight
            findViewById<ImageView>(R.id.cleanbtn).layoutParams.height = widthbyeight

            findViewById<ImageView>(R.id.save).setOnClickListener(DrawSaveClickListener(this, 0))

            findViewById<ImageView>(R.id.photoBtn).setOnClickListener(
                    PhotoClickListener(
                        this,
                        0
                    )
                )

            findViewById<MyView>(R.id.drwingView).initDrawing()


            findViewById<ImageView>(R.id.brushbtn).setOnClickListener(BrushClickListener(this, 0))

            findViewById<ImageView>(R.id.erasebtn).setOnClickListener(EraseClickListener(this))

            findViewById<ImageView>(R.id.cleanbtn).setOnClickListener(CleanClickListener(this))

            findViewById<RecyclerView>(R.id.stylesRecyclerview).layoutManager =
                GridLayoutManager(this, 2)
            findViewById<RecyclerView>(R.id.stylesRecyclerview).adapter =
                StyleAdapter(styleListener)

            // The chooser opens on every creation of this screen, after all views are wired.
            showPhotoSelectionDialog()
        }
        catch (ex: java.lang.Exception) {
            ErrorReporter().execute("DrawActivity - onCreate", ex.message.toString())
        }


    }

    /**
     * Uses the same position-to-mode mapping as Draw2Activity but writes DrawActivity.drawMode.
     * Positions 0 to 3 keep their number, and 4 to 7 become modes 5 to 8.
     */
    val styleListener = object : StyleListener {
        override fun onStyleSelected(position: Int) {
            try {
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
                // Skipped when the switch throws; that exception is dropped without any report.
                findViewById<LinearLayout>(R.id.drawstyleLayout).visibility = View.GONE
            } catch (e: Exception) {

            }
        }

    }

    companion object {

        /**
         * Shared by all DrawActivity instances and separate from Draw2Activity.drawMode; it stays
         * 1 until a style is chosen.
         */
        var drawMode: Int = 1
    }

    interface StyleListener {
        fun onStyleSelected(position: Int)
    }


    // =======/
    // image related
    // =======/
    @SuppressLint("SetWorldReadable")
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Cancelled or failed results are ignored, so a cancelled crop leaves the current
        // background in place.
        if (resultCode == RESULT_OK) {
            try {

                if (requestCode == galleryRequest) {
                    // Get the Image from data

                    try {
                        // Copying into this fixed cache file means the crop screen and the crop
                        // branch both work on one known path. FileOutputStream truncates any
                        // earlier content.
                        val in_image = File(this.cacheDir.absolutePath+"/photo2.jpg")

                        if (!in_image.exists()) in_image.createNewFile()

                        // A missing intent, a null Uri or a provider that returns no stream all
                        // throw here and land in the catch below, so cropping does not start.
                        val selectedImage = data!!.data as Uri
                        val fileInputStream =
                            this.contentResolver.openInputStream(selectedImage) as InputStream
                        val fileOutputStream = FileOutputStream(in_image)

                        // use closes both streams, on a failed copy too.
                        fileOutputStream.use { fileInputStream.use { AppConstant.copyStream(fileInputStream, fileOutputStream) } }

                        // Runs only after the copy has finished and both streams are closed.
                        startCropActivity()

                    } catch (ex: Exception) {
                        ErrorReporter().execute(
                            "DrawActivity - onactivityresult-gallery",
                            ex.localizedMessage
                        )
                    }
                } else if (requestCode == cameraRequest) {
                    try {
                        // No copy is made here, so cropping works on whatever photo2.jpg holds at
                        // this point.
                        startCropActivity()
                    } catch (ex: Exception) {
                        ErrorReporter().execute(
                            "DrawActivity - onactivityresult-Camera",
                            ex.localizedMessage
                        )
                        ex.printStackTrace()
                    }
                } else if (requestCode == cropRequest) {

                    try {
                        // A crop result without an image-path extra leaves the background
                        // unchanged.
                        if (data!!.getStringExtra("image-path") == null) return

                        // The returned path is only checked for presence. The image is reread from
                        // photo2.jpg, the same file handed to the crop screen.
                        photoView.background =
                            BitmapDrawable(
                                resources,
                                BitmapFactory.decodeFile(this.cacheDir.absolutePath+"/photo2.jpg")
                            )

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        ErrorReporter().execute("DrawActivity-onactivityresut2", ex.localizedMessage)
                    }
                }
            } catch (ex: Exception) {
                ErrorReporter().execute("DrawActivity-onactivityresutl", ex.localizedMessage)
            }
        }
    }

    /**
     * Builds a dialog from photodialoglayout with camera and gallery buttons. The dialog is stored
     * in a Ref.ObjectRef before the listeners are created, so each listener receives a holder that
     * is already filled.
     */
    fun showPhotoSelectionDialog() {
        try {
            val mBuilder = AlertDialog.Builder(this)
            val inflater = layoutInflater
            val dialogLayout = inflater.inflate(R.layout.photodialoglayout, null)
            mBuilder.setView(dialogLayout)

            // The holder is typed Any, so the dialog is cast to AlertDialog before show is called.
            val mDialogHolder = Ref.ObjectRef<Any>()

            mDialogHolder.element = mBuilder.create()


            val camerabtn: Button = dialogLayout.findViewById(R.id.camerabtn)
            val galleryBtn: Button = dialogLayout.findViewById(R.id.gallerybtn)

            camerabtn.setOnClickListener(
                CameraClickListener(
                    this,
                    mDialogHolder
                )
            )

            galleryBtn.setOnClickListener(
                GalleryClickListener(
                    this,
                    mDialogHolder
                )
            )


            (mDialogHolder.element as AlertDialog).show()

        } catch (ex: java.lang.Exception) {
            ErrorReporter().execute("DrawActivity - showPhotoSelectionDialog", ex.localizedMessage)
        }
    }

    /**
     * Makes sure photo2.jpg exists, then opens CropImage on it with scaling on and a 2:3 ratio.
     * The result returns to onActivityResult under cropRequest.
     */
    fun startCropActivity() {
        try {
            val tempImg = File(this.cacheDir.absolutePath+"/photo2.jpg")
            if (!tempImg.exists()) tempImg.createNewFile()

            val intent = Intent(this, CropImage::class.java)
            intent.putExtra("image-path", tempImg.absolutePath)
            intent.putExtra("scale", true)

            /* x:y  ratio*/
            intent.putExtra("aspectX", 2)
            // The ratio is width to height, 2 to 3, so a crop 400 pixels wide is 600 tall.
            intent.putExtra("aspectY", 3)

            startActivityForResult(intent, cropRequest)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ErrorReporter().execute("DrawActivity-crop", ex.localizedMessage)
        }

    }
}
