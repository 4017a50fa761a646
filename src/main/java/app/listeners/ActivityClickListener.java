/*
 * Routes a click to one of four screens, chosen by the action code given at construction. Action 0
 * hides two editing panels on the crop screen and opens the system image picker. Action 1 opens
 * the background screen from the main screen, and action 2 leaves the photo screen. Any other
 * value captures the collage layout to a JPEG in the cache and opens the effect screen. Each
 * branch casts the target to the screen type its action expects and reads that screen's view
 * fields at click time, not at construction.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 falls to the collage capture.
     */
    public final int action;

    /**
     * Must be the screen type the action expects, because onClick casts it without a check; a
     * mismatched pair throws ClassCastException on the first click.
     */
    public final androidx.appcompat.app.AppCompatActivity target;

    public ActivityClickListener(androidx.appcompat.app.AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        androidx.appcompat.app.AppCompatActivity target = this.target;
        switch (action) {
            case 0: {
                com.ixritro.gardenphotoframes.CropActivity activity = (com.ixritro.gardenphotoframes.CropActivity) target;
                // Throws NullPointerException if the listener was built with a null screen; the
                // same check opens every branch.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    View shapeLayout = activity.shapeLayout;
                    // A null field means the view property was never assigned, so the Kotlin
                    // helper throws UninitializedPropertyAccessException; here the catch below
                    // ends the click with nothing opened.
                    if (shapeLayout == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    // Both panels are hidden before the picker opens, so neither one is still
                    // showing when the picker returns.
                    shapeLayout.setVisibility(View.GONE);
                    View brightnessLayout = activity.brightLayout;
                    if (brightnessLayout == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightnessLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Asks for read and write access to the content URI of the picked image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The picked image is delivered to the crop screen's launcher callback, not to
                    // this listener.
                    activity.imagePickerLauncher.launch(intent);
                } catch (Exception e) {

                }
                return;
            }
            case 1: {
                com.ixritro.gardenphotoframes.MainActivity activity = (com.ixritro.gardenphotoframes.MainActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The shared static value is written before the start, so it is already in place
                // when the background screen is created.
                com.ixritro.gardenphotoframes.AppConstant.bgEditor = 1;
                Intent intent = new Intent(activity.getApplicationContext(), com.ixritro.gardenphotoframes.BgActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                com.ixritro.gardenphotoframes.PhotoActivity activity = (com.ixritro.gardenphotoframes.PhotoActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cleared first, so both exit routes below see false.
                activity.returnToMain = false;
                // With a loaded interstitial, the screen shows it first through showAdThenExit;
                // without one, it finishes at once.
                if (activity.interstitialAd != null) {
                    activity.showAdThenExit();
                } else {
                    activity.finish();
                }
                return;
            }
            default: {
                com.ixritro.gardenphotoframes.PhotoCollageActivity activity = (com.ixritro.gardenphotoframes.PhotoCollageActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View frameLayout = activity.frameLayout;
                if (frameLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                } else {
                    frameLayout.setVisibility(View.GONE);
                    try {
                        com.ixritro.stickerview.StickerView stickerView = activity.stickerview;
                        if (stickerView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        } else {
                            // The border and icon flags are set before savingLayout.draw runs, so
                            // that draw already sees them; invalidate and postInvalidate only
                            // schedule a later redraw on screen.
                            stickerView.hideBorder = true;
                            stickerView.invalidate();
                            stickerView = activity.stickerview;
                            if (stickerView == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                                throw null;
                            } else {
                                stickerView.hideIcons = true;
                                stickerView.postInvalidate();
                                View savingLayout = activity.layoutForSaving;
                                if (savingLayout == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                    throw null;
                                } else {
                                    // Width and height come from the laid-out view; if either is
                                    // 0, Bitmap.createBitmap throws IllegalArgumentException and
                                    // the catch ends the click without opening the next screen.
                                    int w = savingLayout.getWidth();
                                    savingLayout = activity.layoutForSaving;
                                    if (savingLayout == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                        throw null;
                                    } else {
                                        int h = savingLayout.getHeight();
                                        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080
                                        // layout needs about 4.7 MB before compression.
                                        Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                        savingLayout = activity.layoutForSaving;
                                        if (savingLayout == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                            throw null;
                                        } else {
                                            savingLayout.draw(new Canvas(createBitmap));
                                            // The file has a fixed name in the app cache, so each
                                            // save overwrites the last one; the Intent below
                                            // carries no extras.
                                            File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                                            // The stream is closed on a failed write too.
                                            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                                // Quality 90 on JPEG's 0 to 100 scale; JPEG keeps no
                                                // alpha channel.
                                                createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                                fileOutputStream.flush();
                                            }
                                            // Runs only after the stream has closed, so the file
                                            // is complete when the effect screen starts.
                                            activity.startActivity(new Intent(activity, com.ixritro.gardenphotoframes.EffectActivity.class));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {

                    }
                }
            }
        }
    }
}
