/*
 * Builds the home screen: it inflates the layout and puts an unsized AdView in the banner
 * container, which BannerLayoutListener3 sets up once layout runs. It sizes the toolbar button
 * from AppConstant.unitWidth and gives each home button its own listener object with a small
 * index. The steps run in one try block, and the finally clause registers a back-press callback in
 * every case. Each back press builds a fresh exit dialog with four recommended apps, their icons
 * loaded by Glide. On every resume it asks for notification permission on Android 13 and later.
 */
package com.ixritro.gardenphotoframes

import android.Manifest
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import app.listeners.ActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.BannerLayoutListener3
import app.listeners.DialogActionClickListener
import app.listeners.DialogActionListener
import app.listeners.DismissDialogListener
import app.listeners.FirstAppClickListener
import app.listeners.MainMenuClickListener
import app.listeners.MenuClickListener
import app.listeners.MultiActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.PhotoMixClickListener
import app.listeners.SecondAppClickListener
import app.listeners.ToolbarClickListener

class MainActivity : AppCompatActivity() {

    /**
     * DEFAULT_INDEX is 0. It serves as the base for offsets of +1, +2 and +3, both in listener
     * arguments and as indexes into the recommended-apps array.
     */
    companion object {
        // Default index constant
        const val DEFAULT_INDEX = 0
    }

    // UI elements
    lateinit var appsBtn: ImageView
    /**
     * Unlike the container's height, the AdView inside it gets no size or unit id in this class;
     * it is handed to BannerLayoutListener3 instead.
     */
    lateinit var adContainerView1: FrameLayout
    @JvmField var bannerSetUp = false

    /**
     * Any exception in the try block skips the rest of the wiring silently. The finally clause
     * still registers the back callback, so back handling exists even if the layout failed to
     * load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize layout and UI elements
        try {
            setContentView(R.layout.activity_main)
            appsBtn = findViewById(R.id.appsBtn)
            adContainerView1 = findViewById(R.id.ad_view_container1)

            // Load a new banner ad
            val adView = AdView(this@MainActivity)
            // The AdView is attached before the listener is registered so the listener can work
            // with a view that is already in the container.
            adContainerView1.addView(adView)
            val bannerLayoutListener =
                BannerLayoutListener3(
                    this@MainActivity,
                    adView,
                    DEFAULT_INDEX
                )
            // The observer calls the listener after each layout pass, when the container's size is
            // known, and keeps calling it until the listener is removed; nothing here removes it.
            adContainerView1.getViewTreeObserver()
                .addOnGlobalLayoutListener(bannerLayoutListener)

            // Load preferences and set up button click listeners
            val prefs = AppConstant.pref

            // Set toolbar button size and click listeners
            val buttonSize = AppConstant.unitWidth / 10
            // buttonSize is unitWidth / 10 with integer division, so a unitWidth of 1085 gives a
            // square button of 108 px.
            appsBtn.getLayoutParams().width = buttonSize
            appsBtn.getLayoutParams().height = buttonSize
            appsBtn.setOnClickListener(
                ToolbarClickListener(
                    this@MainActivity,
                    DEFAULT_INDEX + 1
                )
            )
            findViewById<View>(R.id.photo_frame_btn).setOnClickListener(
                NavigationClickListener(
                    this@MainActivity,
                    DEFAULT_INDEX + 1
                )
            )
            findViewById<View>(R.id.photo_edit_btn).setOnClickListener(
                ActivityClickListener(
                    this@MainActivity,
                    DEFAULT_INDEX + 1
                )
            )
            findViewById<View>(R.id.photo_mix_btn).setOnClickListener(
                PhotoMixClickListener(
                    DEFAULT_INDEX + 2,
                    this@MainActivity
                )
            )
            findViewById<View>(R.id.photo_collage_btn).setOnClickListener(
                MenuClickListener(
                    this@MainActivity,
                    DEFAULT_INDEX + 1
                )
            )
            findViewById<View>(R.id.my_work_btn).setOnClickListener(
                MainMenuClickListener(
                    this@MainActivity,
                    DEFAULT_INDEX
                )
            )
            // Fully qualified because the simple name ActionClickListener is imported from
            // app.listeners and used by the rating button below; these are two different classes.
            findViewById<View>(R.id.sharing_btn).setOnClickListener(
                app.click.ActionClickListener(
                    DEFAULT_INDEX + 2,
                    this@MainActivity
                )
            )
            findViewById<View>(R.id.rating_btn).setOnClickListener(
                ActionClickListener(
                    this@MainActivity,
                    DEFAULT_INDEX
                )
            )
        } catch (e: Exception) {
        } finally {
            // Register the exit dialog on back press
            showExitDialog()
        }
    }

    /**
     * This runs on every return to the foreground, so the request repeats on each resume while the
     * permission is missing. Request code 100 has no result handler in this class.
     */
    override fun onResume() {
        super.onResume()

        // Check and request notification permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that
            // the check is skipped and nothing is requested.
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100)
            }
        }
    }

    /**
     * Registers a back press callback that shows an exit dialog with app recommendations
     */
    fun showExitDialog() {
        // Add a callback to handle back button press
        onBackPressedDispatcher.addCallback(
            this@MainActivity, object : OnBackPressedCallback(true) {
                // The callback was registered enabled, so it takes over back presses and the
                // activity does not finish by itself. Each press inflates a new view and creates a
                // new dialog.
                override fun handleOnBackPressed() {
                    // Define apps to recommend
                    val apps: Array<Triple<String, String, String>> = arrayOf(
                        Triple(
                            "2 pics 1 word",
                            "https://play.google.com/store/apps/details?id=com.ixritro.puzzle.twopicsoneword",
                            "https://play-lh.googleusercontent.com/e570zukTIgoKp8gbJePKn-1vnh1kNnAiSw2r1uQv2tWi1N9MaFvv_7WD5psSP03SVEA=w250"
                        ),
                        Triple(
                            "Night Scenery Photo Editor",
                            "https://play.google.com/store/apps/details?id=com.ixritro.photoframe.nightsceneryphotoeditor",
                            "https://play-lh.googleusercontent.com/2ABlf0Eu42nV7zBxAmeT2uYuR48ssFD2B4k8Lg_wE8oOIgf6QK_n-RwHK4TYDJQaAWI=w250"
                        ),
                        Triple(
                            "Riddles with answers",
                            "https://play.google.com/store/apps/details?id=com.ixritro.riddles",
                            "https://play-lh.googleusercontent.com/hyIH20LFERz4PITwSGLYCnxVxFwE05owp2A6WOE30JH8f56Bv7slDiJxx0LwUNxyv08P=w250"
                        ),
                        Triple(
                            "Book Photo Frame",
                            "https://play.google.com/store/apps/details?id=com.ixritro.photoeditor.bookphotoframes",
                            "https://play-lh.googleusercontent.com/0bsRq-XKl-w6XPI3xVU33Ku_0Lelg5CwqDIZyY3hzJxYOPbnEWGKzaZ2ddqnvds9Fao=w250"
                        )
                    )

                    // Build the exit dialog
                    val builder =
                        AlertDialog.Builder(this@MainActivity)
                    // Inflating with a null parent ignores the root's layout params from the XML;
                    // the dialog supplies the container through setView.
                    val dialogView = layoutInflater.inflate(R.layout.exit_dialog, null)
                    builder.setView(dialogView)

                    // Create and customize the exit dialog
                    val alertDialog = builder.create()
                    // These lookups go through dialogView, not the activity, because the views
                    // belong to the inflated dialog layout and are not in the activity's
                    // hierarchy.
                    val yesButton =
                        dialogView.findViewById<LinearLayout>(R.id.yesbtn)
                    val noButton =
                        dialogView.findViewById<LinearLayout>(R.id.nobtn)
                    val app1Icon =
                        dialogView.findViewById<ImageView>(R.id.app1Icon)
                    val app2Icon =
                        dialogView.findViewById<ImageView>(R.id.app2Icon)
                    val app3Icon =
                        dialogView.findViewById<ImageView>(R.id.app3Icon)
                    val app4Icon =
                        dialogView.findViewById<ImageView>(R.id.app4Icon)
                    val app1Name =
                        dialogView.findViewById<TextView>(R.id.app1Name)
                    val app2Name =
                        dialogView.findViewById<TextView>(R.id.app2Name)
                    val app3Name =
                        dialogView.findViewById<TextView>(R.id.app3Name)
                    val app4Name =
                        dialogView.findViewById<TextView>(R.id.app4Name)

                    // Animate app icons
                    val prefs: SharedPreferences = AppConstant.pref
                    // Each icon gets its own Animation object from a separate createPulseAnimation
                    // call. Assigning the animation property only attaches it to the view.
                    app1Icon.animation = AppConstant.createPulseAnimation()
                    val prefs2: SharedPreferences = AppConstant.pref
                    app2Icon.animation = AppConstant.createPulseAnimation()
                    val prefs3: SharedPreferences = AppConstant.pref
                    app3Icon.animation = AppConstant.createPulseAnimation()
                    val prefs4: SharedPreferences = AppConstant.pref
                    app4Icon.animation = AppConstant.createPulseAnimation()

                    // Set app icon sizes
                    val iconSize = (AppConstant.unitWidth / 2.5).toInt()
                    app1Icon.getLayoutParams().width = iconSize
                    app1Icon.getLayoutParams().height = iconSize
                    app2Icon.getLayoutParams().width = iconSize
                    app2Icon.getLayoutParams().height = iconSize
                    app3Icon.getLayoutParams().width = iconSize
                    app3Icon.getLayoutParams().height = iconSize
                    app4Icon.getLayoutParams().width = iconSize
                    app4Icon.getLayoutParams().height = iconSize

                    // Set app names and load app icons
                    app1Name.setText(apps[DEFAULT_INDEX].first)
                    // The offsets pick entries 0 to 3, and apps has exactly four entries. Adding a
                    // fifth icon without extending the array would throw
                    // ArrayIndexOutOfBoundsException.
                    app2Name.setText(apps[DEFAULT_INDEX + 1].first)
                    app3Name.setText(apps[DEFAULT_INDEX + 2].first)
                    app4Name.setText(apps[DEFAULT_INDEX + 3].first)
                    // Glide.get(...).requestManagerRetriever.get(activity) gives a RequestManager
                    // bound to this activity's lifecycle, so the network loads of the third
                    // element, the icon address, pause or clear with it. Each load fills its
                    // ImageView asynchronously after the dialog is shown.
                    Glide.get(this@MainActivity)
                        .requestManagerRetriever.get(this@MainActivity)
                        .load(apps[DEFAULT_INDEX].third)
                        .into(app1Icon)
                    Glide.get(this@MainActivity)
                        .requestManagerRetriever.get(this@MainActivity)
                        .load(apps[DEFAULT_INDEX + 1].third)
                        .into(app2Icon)
                    Glide.get(this@MainActivity)
                        .requestManagerRetriever.get(this@MainActivity)
                        .load(apps[DEFAULT_INDEX + 2].third)
                        .into(app3Icon)
                    Glide.get(this@MainActivity)
                        .requestManagerRetriever.get(this@MainActivity)
                        .load(apps[DEFAULT_INDEX + 3].third)
                        .into(app4Icon)

                    // Set click listeners for app icons
                    app1Icon.setOnClickListener(
                        FirstAppClickListener(
                            this@MainActivity,
                            apps
                        )
                    )
                    // Each app listener receives the whole array, not a single entry, so which app
                    // it opens is decided inside that listener.
                    app2Icon.setOnClickListener(
                        SecondAppClickListener(
                            this@MainActivity,
                            apps
                        )
                    )
                    app3Icon.setOnClickListener(
                        DialogActionClickListener(
                            this@MainActivity, apps,
                            DEFAULT_INDEX
                        )
                    )
                    app4Icon.setOnClickListener(
                        MultiActionClickListener(
                            this@MainActivity,
                            apps, DEFAULT_INDEX
                        )
                    )

                    // Set click listeners for yes and no buttons
                    yesButton.setOnClickListener(
                        DialogActionListener(
                            alertDialog,
                            DEFAULT_INDEX,
                            this@MainActivity
                        )
                    )
                    // The dialog is created before these listeners so they can hold a reference to
                    // it. show is called last, after every view in the dialog is set up.
                    noButton.setOnClickListener(
                        DismissDialogListener(
                            DEFAULT_INDEX, alertDialog
                        )
                    )

                    // Show the dialog
                    alertDialog.show()
                }
            })
    }
}
