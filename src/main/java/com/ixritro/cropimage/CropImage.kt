package com.ixritro.cropimage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritro.gardenphotoframes.R
import java.io.FileOutputStream

/**
 * The crop screen. Opened with "image-path" (the image, which is also where the crop is written),
 * "aspectX" and "aspectY" (the frame's shape). The finger moves the frame over the image; the
 * Crop button writes the framed part back to image-path and returns RESULT_OK with "image-path".
 * Back returns RESULT_CANCELED, as does an image that cannot be read.
 */
class CropImage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_image)

        val imagePath = intent.getStringExtra("image-path")
        val bitmap = BitmapFactory.decodeFile(imagePath)
        if (bitmap == null) {
            finish()
            return
        }
        val cropView = findViewById<CropImageView>(R.id.cropView)
        cropView.setImage(bitmap, intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1))

        findViewById<View>(R.id.cropConfirm).setOnClickListener {
            FileOutputStream(imagePath).use { cropView.croppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100, it) }
            setResult(RESULT_OK, Intent().putExtra("image-path", imagePath))
            finish()
        }
    }
}
