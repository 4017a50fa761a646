/*
 * Shows the app's saved photos in a one-column grid and opens the chosen one in PhotoActivity.
 * onCreate adds a banner view, fills AppConstant.savedPaths from the app's Pictures folder and
 * then builds the adapter. onResume rescans that folder and rebinds the adapter so photos saved
 * since the last visit appear. Every lifecycle step catches and ignores exceptions, so a failure
 * part-way leaves the screen partly set up.
 */
package com.ixritro.gardenphotoframes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import app.listeners.BannerLayoutListener
import app.listeners.DescendingStringComparator
import java.io.File
import java.util.Collections

class AlbumActivity : AppCompatActivity() {

    lateinit var photoRecyclerView: RecyclerView
    @JvmField var initialized: Boolean = false
    lateinit var albumAdapter: AlbumAdapter
    lateinit var adContainer: FrameLayout
    
    /**
     * Passed to AlbumAdapter; a selection starts PhotoActivity with the file path under the "path"
     * extra, and any launch error is swallowed.
     */
    val photoSelectListener = object : PhotoSelectListener {
        override fun onPhotoSelected(path: String) {
            try{
                val intent = Intent(this@AlbumActivity, PhotoActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent) }catch (e:Exception){}
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
        setContentView(R.layout.activity_album)
        adContainer = findViewById(R.id.ad_view_container1)
            val bannerView = AdView(this)
            adContainer.addView(bannerView)
            // Sizing and loading the banner are left to BannerLayoutListener, which is registered
            // to run on each global layout of the container.
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(this, bannerView, DEFAULT_FLAG)
            )
        photoRecyclerView = findViewById(R.id.photoRecyclerView)
        // Fills savedPaths before the adapter is created and attached.
        loadPhotos()
        albumAdapter = AlbumAdapter(this, photoSelectListener)
        // A span count of 1 makes the grid a single column.
        val layoutManager = GridLayoutManager(this, 1 )
        photoRecyclerView.layoutManager= layoutManager
        photoRecyclerView.adapter = albumAdapter }catch (e:Exception){}
    }

    public override fun onResume() {
        super.onResume()
        try{
        loadPhotos()
        // The whole list is rebound because the rescan may have added, removed or reordered any
        // entry.
        albumAdapter.notifyDataSetChanged()
        requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }catch (e:Exception){}
    }

    fun loadPhotos(){
        try{
        val prefs = AppConstant.pref
        // Each scan starts from a new empty list, so repeated calls from onResume never add the
        // same path twice.
        AppConstant.savedPaths = ArrayList()
        // Spaces are stripped from the app name, e.g. "My App" becomes Pictures/SAMPLEAPPS/MyApp.
        val publicDirectory: File = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES + "/SAMPLEAPPS/" + resources.getString(R.string.app_name).replace(" ","").trim()
        )
        if (publicDirectory.exists()) {
            val photos = publicDirectory.listFiles()
            if (photos!=null && photos.isNotEmpty())
                for (photo in photos) {
                    // Only paths ending exactly in lowercase ".jpg" are kept, so ".JPG" or ".jpeg"
                    // files are skipped; a null or empty listing leaves the list empty.
                    if (photo.absolutePath.endsWith(".jpg")) AppConstant.savedPaths.add(photo.absolutePath)
                }
        } else {
            // A missing folder is created, and the list stays empty for this scan.
            publicDirectory.mkdirs()
        }
        Collections.sort(AppConstant.savedPaths,DescendingStringComparator())
    }catch (e:Exception){}
    }

    interface PhotoSelectListener {
        fun onPhotoSelected(path: String)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
