/*
 * Reacts to the full-screen ad lifecycle on the effect screen. Each ending callback renders
 * layoutForSaving into an ARGB bitmap, writes it as a JPEG to the cache and starts the text
 * screen. The shown callback clears the screen's interstitialAd, so the next save in
 * PanelToggleListener takes its direct path.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Finishes the save that PanelToggleListener defers when an interstitial is loaded. The failed and
 * the dismissed callbacks run the same capture into temp_photo2.jpg and open TextActivity, so
 * either callback leads there.
 */
public final class LayoutSaveCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    /**
     * The effect screen whose layout is captured and whose interstitialAd field is cleared.
     */
    public final com.ixritro.gardenphotoframes.EffectActivity activity;

    public LayoutSaveCallback(com.ixritro.gardenphotoframes.EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        com.ixritro.gardenphotoframes.EffectActivity activity = this.activity;
        // Checked exceptions from the file write leave through sneakyThrow, so a failure here
        // propagates out of the callback instead of being caught.
        try {
            View savingLayout = activity.layoutForSaving;
            if (savingLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            // Width and height must both be positive, or Bitmap.createBitmap throws
            // IllegalArgumentException, which is rethrown.
            int w = savingLayout.getWidth();
            savingLayout = activity.layoutForSaving;
            if (savingLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }

            int h = savingLayout.getHeight();
            Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
            savingLayout = activity.layoutForSaving;
            if (savingLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            savingLayout.draw(new Canvas(createBitmap));
            // This is the same fixed file name that PanelToggleListener writes, so either save
            // path leaves the image in the same place.
            File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 90 of 100. For example, a 1080 by 1920 layout needs about 8.3 MB as a bitmap
            // before compression.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Started after close, so the file is complete when the text screen is created.
            activity.startActivity(new Intent(activity, com.ixritro.gardenphotoframes.TextActivity.class));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        com.ixritro.gardenphotoframes.EffectActivity activity = this.activity;
        try {
            View savingLayout = activity.layoutForSaving;
            if (savingLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            // Same steps as onAdFailedToShowFullScreenContent; a change to one needs the same change
            // in the other.
            int w = savingLayout.getWidth();
            savingLayout = activity.layoutForSaving;
            if (savingLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }

            int h = savingLayout.getHeight();
            Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
            savingLayout = activity.layoutForSaving;
            if (savingLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            savingLayout.draw(new Canvas(createBitmap));
            File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            activity.startActivity(new Intent(activity, com.ixritro.gardenphotoframes.TextActivity.class));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Once cleared, PanelToggleListener sees no ad on the next tap and saves directly.
        this.activity.interstitialAd = null;
    }

    // Rethrows any exception unchanged, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
