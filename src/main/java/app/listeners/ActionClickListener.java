/*
 * Handles a click with one of four actions, chosen by kind and applied to the host activity. The
 * actions are: opening this app's store details page from MainActivity, deleting a file tree and
 * returning its path as the result from PhotoActivity, swapping the frame and opacity panels in
 * PhotoBgMixActivity, or toggling the frame panel in PhotoFrameEditActivity. onClick casts host to
 * the class its branch expects, then works on that activity's views, intent or result. No state is
 * kept beyond the two constructor fields.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.PhotoActivity;
import com.ixritro.gardenphotoframes.PhotoBgMixActivity;
import com.ixritro.gardenphotoframes.PhotoFrameEditActivity;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which activity's action this instance performs
    public final int kind;

    /**
     * Activity the click acts on. Its class must match kind: MainActivity for 0, PhotoActivity for
     * 1, PhotoBgMixActivity for 2 and PhotoFrameEditActivity for anything else. Otherwise the cast
     * in onClick throws ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity host;

    public ActionClickListener(androidx.appcompat.app.AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        androidx.appcompat.app.AppCompatActivity hostActivity = this.host;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) hostActivity;
                // Fails fast if host is null; every branch repeats this check after its cast.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // First attempt: a VIEW intent for this app's own package details URL, pinned
                    // to the com.android.vending package so only that app may handle it.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName()));
                    intent.setPackage("com.android.vending");
                    mainActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the pinned intent, the same URL is opened with no
                    // package set, so any app registered for it can take it.
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                    return;
                } catch (Exception e) {
                    // Any other failure while launching is swallowed, and the click does nothing.
                    return;
                }
            case 1:
                PhotoActivity photoActivity = (PhotoActivity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                // The "path" extra of the intent that started PhotoActivity names what to delete.
                // Without it, getStringExtra returns null and the File constructor throws
                // NullPointerException.
                File file = new File(photoActivity.getIntent().getStringExtra("path"));
                if (file.exists()) {
                    // Delete every entry of the file tree at the path
                    java.util.Iterator<File> fileIterator = kotlin.io.FilesKt.walkBottomUp(file).iterator();
                    boolean allDeleted = true;
                    while (true) {
                        if (!fileIterator.hasNext()) {
                            break;
                        }

                        File entry = (File) fileIterator.next();
                        // walkBottomUp yields children before their directory, so each directory
                        // is already emptied when its turn comes. An entry counts as failed only
                        // if delete returns false and it still exists.
                        if (!entry.delete() && entry.exists()) {
                            allDeleted = false;
                        }
                    }
                }
                // The activity's own launch intent is reused as the result with the same path
                // written back. The caller gets RESULT_OK whether or not the file existed or was
                // fully removed.
                Intent resultIntent = photoActivity.getIntent();
                resultIntent.putExtra("path", photoActivity.getIntent().getStringExtra("path"));
                photoActivity.setResult(Activity.RESULT_OK, resultIntent);
                photoActivity.finish();
                break;
            case 2:
                PhotoBgMixActivity photoBgMixActivity = (PhotoBgMixActivity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoBgMixActivity, "this$0");
                // Starts true and becomes false for any visibility other than 0 (View.VISIBLE), so
                // INVISIBLE and GONE both count as hidden.
                boolean frameVisible = true;
                View frameLayout = photoBgMixActivity.frameLayout;
                // An unassigned view field throws UninitializedPropertyAccessException here rather
                // than a NullPointerException later.
                if (frameLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                }
                if (frameLayout.getVisibility() != 0) {
                    frameVisible = false;
                }
                // After the swap exactly one of the two panels is visible: a visible frame gives
                // way to the opacity panel, otherwise the frame returns and opacity is hidden.
                if (frameVisible) {
                    View frameLayoutToHide = photoBgMixActivity.frameLayout;
                    if (frameLayoutToHide == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    }
                    frameLayoutToHide.setVisibility(View.GONE);
                    View opacityLayoutToShow = photoBgMixActivity.opacityLayout;
                    if (opacityLayoutToShow == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                        throw null;
                    }
                    opacityLayoutToShow.setVisibility(View.VISIBLE);
                } else {
                    View frameLayoutToShow = photoBgMixActivity.frameLayout;
                    if (frameLayoutToShow == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    }
                    frameLayoutToShow.setVisibility(View.VISIBLE);
                    View opacityLayoutToHide = photoBgMixActivity.opacityLayout;
                    if (opacityLayoutToHide == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                        throw null;
                    }
                    opacityLayoutToHide.setVisibility(View.GONE);
                }
                // The brightness panel is hidden whichever panel was shown. This step runs last,
                // so an unset brightnessLayout throws only after the swap is already applied.
                View brightnessLayout = photoBgMixActivity.brightnessLayout;
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
            default:
                // Any kind other than 0, 1 or 2 lands here.
                PhotoFrameEditActivity photoFrameEditActivity = (PhotoFrameEditActivity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoFrameEditActivity, "this$0");
                View editFrameLayout = photoFrameEditActivity.frameLayout;
                if (editFrameLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                }
                // Plain toggle of the frame panel alone: visibility 0 becomes GONE, and anything
                // else becomes VISIBLE.
                if (editFrameLayout.getVisibility() != 0) {
                    View editFrameLayoutToShow = photoFrameEditActivity.frameLayout;
                    if (editFrameLayoutToShow == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    }
                    editFrameLayoutToShow.setVisibility(View.VISIBLE);
                } else {
                    View editFrameLayoutToHide = photoFrameEditActivity.frameLayout;
                    if (editFrameLayoutToHide == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    }
                    editFrameLayoutToHide.setVisibility(View.GONE);
                }
                View editBrightnessLayout = photoFrameEditActivity.brightnessLayout;
                if (editBrightnessLayout != null) {
                    editBrightnessLayout.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
        }
    }
}
