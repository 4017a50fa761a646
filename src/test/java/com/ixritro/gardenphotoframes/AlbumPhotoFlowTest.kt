/*
 * Drives the saved-photo album and the photo viewer, starting from the app's launcher. The album
 * lists JPEGs from the gallery save folder newest first, and clicking a row opens the viewer. The
 * viewer's share, wallpaper, Facebook, delete, home and back buttons are each checked by the
 * intents, toasts, files and wallpaper they leave behind. Before each test two solid-colour JPEGs
 * are copied into that folder, the blue one with the larger timestamp, so order checks and pixel
 * checks can tell them apart. Every screen is reached through AppFlow's startApp, click and next,
 * which run the main looper after each step.
 */
package com.ixritro.gardenphotoframes

import android.app.Activity
import android.app.WallpaperManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumPhotoFlowTest {
    private lateinit var older: File
    private lateinit var newer: File

    /** Two JPEGs in the folder the gallery save writes, named by save time as the save names them
     *  (the newer written first, so the folder's own order is not already newest first). */
    @Before
    fun placeSavedPhotos() {
        // On a device the public Pictures folder lies under external storage, the root of the
        // provider's external-path; Robolectric keeps the two apart, so join them as a device has.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        // Cleared after moving external storage, so the FileProvider roots are rebuilt from this
        // test's folders when the share Uri is made.
        AppFlow.forgetFileProviderRoots()
        val app = RuntimeEnvironment.getApplication()
        // The folder name is the app name with its spaces removed; the share test expects
        // GardenPhotoFrames in the Uri path.
        val dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES + "/SAMPLEAPPS/" + app.getString(R.string.app_name).replace(" ", "")
        )
        dir.mkdirs()
        // Each pickedImage call writes a fresh cache JPEG. copyTo without overwrite throws if the
        // target name already exists in the folder.
        newer = File(AppFlow.pickedImage(Color.BLUE).data!!.path!!).copyTo(File(dir, "1700000009000.jpg"))
        older = File(AppFlow.pickedImage(Color.RED).data!!.path!!).copyTo(File(dir, "1700000000000.jpg"))
    }

    /**
     * Reaches the album through MainActivity's my-work button, as a user would, and returns the
     * AlbumActivity that click starts.
     */
    private fun openAlbum(): AlbumActivity {
        val main = AppFlow.startApp()
        AppFlow.click(main, R.id.my_work_btn)
        return AppFlow.next(main) as AlbumActivity
    }

    /** Clicks the album's first row and builds the viewer it opens. */
    private fun openFirst(album: AlbumActivity): PhotoActivity {
        // The row's view holder exists only because setup laid out the list; position 0 is the
        // newest photo.
        album.photoRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return AppFlow.next(album) as PhotoActivity
    }

    /**
     * Loose thresholds, so JPEG noise around pure blue still passes while red fails.
     */
    private fun isBlue(pixel: Int) = Color.blue(pixel) > 200 && Color.red(pixel) < 60

    @Test
    fun albumListsSavedPhotosNewestFirstAndOpensOne() {
        val album = openAlbum()
        // AppConstant.savedPaths is the shared list the album fills. Newer first here means it is
        // not the folder's own order, since newer was written first.
        assertEquals(listOf(newer.absolutePath, older.absolutePath), AppConstant.savedPaths)
        assertEquals(2, album.albumAdapter.itemCount)
        val photo = openFirst(album)
        assertEquals(newer.absolutePath, photo.intent.getStringExtra("path"))
        val shown = (photo.photo.drawable as BitmapDrawable).bitmap
        // The centre pixel of the decoded bitmap being blue shows the newer file was actually
        // loaded, not only named in the extra.
        assertTrue(isBlue(shown.getPixel(shown.width / 2, shown.height / 2)))
    }

    @Test
    fun shareStartsChooserWithTheImage() {
        val photo = openFirst(openAlbum())
        AppFlow.click(photo, R.id.shareBtn)
        // The share button starts a chooser wrapping an ACTION_SEND. Its stream must be the
        // viewer's own content Uri, under the app's FileProvider authority.
        val chooser = shadowOf(photo).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val uri = shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(photo.photoUri, uri)
        assertEquals(photo.getString(R.string.file_provider_authorities), uri.authority)
        assertTrue(uri.path!!.endsWith("/SAMPLEAPPS/GardenPhotoFrames/" + newer.name))
    }

    @Test
    fun wallpaperSetsTheShownPhoto() {
        val photo = openFirst(openAlbum())
        AppFlow.click(photo, R.id.wallpaperBtn)
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag, so the
        // wallpaper can be checked by its pixels.
        val wallpaper = shadowOf(WallpaperManager.getInstance(photo)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertTrue(isBlue(wallpaper.getPixel(wallpaper.width / 2, wallpaper.height / 2)))
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun facebookShareToastsWithoutTheAppAndHintsFourTimesWithIt() {
        val photo = openFirst(openAlbum())
        // No package named com.facebook.katana is installed yet, so this click only shows the
        // not-installed toast.
        AppFlow.click(photo, R.id.fbBtn)
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast())

        // Once that package is installed, the same click sends the image straight to it and puts
        // the intent's EXTRA_TEXT on the clipboard.
        shadowOf(photo.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        ShadowToast.reset()
        AppFlow.click(photo, R.id.fbBtn)
        val sent = shadowOf(photo).nextStartedActivity
        assertEquals("com.facebook.katana", sent.`package`)
        assertEquals(photo.photoUri, sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
        val clip = (photo.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text
        assertEquals(sent.getStringExtra(Intent.EXTRA_TEXT), clip)
        // Advancing the main looper by 60 seconds runs the delayed toasts; counting from the
        // reset, four are shown in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(4, ShadowToast.shownToastCount())
    }

    @Test
    fun deleteRemovesTheFileAndTheAlbumDropsIt() {
        val album = openAlbum()
        val photo = openFirst(album)
        AppFlow.click(photo, R.id.deleteBtn)
        assertFalse(newer.exists())
        assertTrue(older.exists())
        // The viewer reports the deleted path with RESULT_OK and finishes itself; only the newer
        // file is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(photo).resultCode)
        assertEquals(newer.absolutePath, shadowOf(photo).resultIntent.getStringExtra("path"))
        assertTrue(photo.isFinishing)
        // Back on the album: the photo screen has finished, so the album resumes.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(album); callActivityOnResume(album) }
        // Once the album has resumed and idled, both savedPaths and the adapter hold only the
        // older file, so the list was rebuilt rather than kept.
        AppFlow.idle()
        assertEquals(listOf(older.absolutePath), AppConstant.savedPaths)
        assertEquals(1, album.albumAdapter.itemCount)
    }

    /**
     * Home restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Masking with that flag ignores any
     * other flags the intent carries.
     */
    private fun assertWentHome(photo: PhotoActivity) {
        val home = shadowOf(photo).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun homeAndBackWithAndWithoutInterstitial() {
        val album = openAlbum()
        // With the interstitial: back shows it, then finishes.
        val first = openFirst(album)
        // Showing the interstitial clears this field to null, which is how the steps below tell
        // that the ad was used.
        assertNotNull(first.interstitialAd)
        AppFlow.click(first, R.id.backBtn)
        assertNull(first.interstitialAd)
        assertTrue(first.isFinishing)
        // With the interstitial: home shows it, then goes home; the ad is used up, so back then
        // finishes without one.
        val second = openFirst(album)
        AppFlow.click(second, R.id.homeBtn)
        assertNull(second.interstitialAd)
        assertWentHome(second)
        // Going home leaves this viewer unfinished, so its back button can still be clicked and
        // checked.
        assertFalse(second.isFinishing)
        AppFlow.click(second, R.id.backBtn)
        assertTrue(second.isFinishing)
        // Without the interstitial: home goes home at once.
        val third = openFirst(album)
        // Clearing the field by hand takes the no-ad branch.
        third.interstitialAd = null
        AppFlow.click(third, R.id.homeBtn)
        assertWentHome(third)
        assertFalse(third.isFinishing)
    }
}
