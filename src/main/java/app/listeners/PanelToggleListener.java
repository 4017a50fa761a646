/*
 * Dispatches four buttons by action code, with the target typed as Object so that it can be a
 * screen or a dialog. Action 0 closes the effect panel and saves the edited layout. If an
 * interstitial is loaded, it installs LayoutSaveCallback and shows the ad, so the save runs when
 * the ad ends; otherwise it captures the layout to the cached JPEG and opens the text screen at
 * once. Actions 1 and 2 toggle brightness panels on two editing screens, and any other value
 * dismisses an AlertDialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public final class PanelToggleListener implements View.OnClickListener {
    /**
     * Values 0 to 2 select screen branches; any other value treats target as an AlertDialog.
     */
    public final int action;

    /**
     * Cast in onClick to the type its action needs; the casts sit outside any catch, so a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public PanelToggleListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                com.ixritro.gardenphotoframes.EffectActivity activity = (com.ixritro.gardenphotoframes.EffectActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View effectLayout = activity.effectLayout;
                if (effectLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                } else {
                    // The panel closes before either save path, so it is gone whether or not an ad
                    // shows.
                    effectLayout.setVisibility(View.GONE);
                    try {
                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = activity.interstitialAd;
                        if (interstitialAd != null) {
                            // The callback must be set before show so that the ad's end triggers
                            // the save; on this path this listener does no capture itself.
                            interstitialAd.setFullScreenContentCallback(new LayoutSaveCallback(activity));
                            interstitialAd = activity.interstitialAd;
                            if (interstitialAd != null) {
                                interstitialAd.show(activity);
                            }
                        } else {
                            // With no ad loaded, the same capture that LayoutSaveCallback performs
                            // runs inline and writes the same temp_photo2.jpg.
                            View savingLayout = activity.layoutForSaving;
                            if (savingLayout == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            } else {
                                // A width or height of zero makes createBitmap throw
                                // IllegalArgumentException; the catch below then ends the click
                                // with the panel closed and no screen started.
                                int w = savingLayout.getWidth();
                                savingLayout = activity.layoutForSaving;
                                if (savingLayout == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                    throw null;
                                } else {
                                    int h = savingLayout.getHeight();
                                    Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                    savingLayout = activity.layoutForSaving;
                                    if (savingLayout == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                        throw null;
                                    } else {
                                        savingLayout.draw(new Canvas(createBitmap));
                                        // The cache file name is shared with LayoutSaveCallback,
                                        // so each save overwrites the previous image.
                                        File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg");
                                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                                        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                        activity.startActivity(new Intent(activity, com.ixritro.gardenphotoframes.TextActivity.class));
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {

                    }
                }
                return;
            }
            case 1: {
                com.ixritro.gardenphotoframes.PhotoBgMixActivity activity = (com.ixritro.gardenphotoframes.PhotoBgMixActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Brightness and opacity panels are kept opposite: showing one hides the other.
                View view1 = activity.brightnessLayout;
                if (view1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                } else {
                    boolean visible;
                    // Only VISIBLE counts as shown; INVISIBLE or GONE leads to the show path.
                    if (view1.getVisibility() == View.VISIBLE) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    view1 = activity.brightnessLayout;
                    if (visible) {
                        if (view1 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        } else {
                            view1.setVisibility(View.GONE);
                            view1 = activity.opacityLayout;
                            if (view1 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                                throw null;
                            } else {
                                view1.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (view1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    } else {
                        view1.setVisibility(View.VISIBLE);
                        view1 = activity.opacityLayout;
                        if (view1 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        } else {
                            view1.setVisibility(View.GONE);
                        }
                    }
                    // The frame panel is hidden on every path through this branch, whichever way
                    // the toggle went.
                    view1 = activity.frameLayout;
                    if (view1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    } else {
                        view1.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 2: {
                com.ixritro.gardenphotoframes.PhotoFrameEditActivity activity = (com.ixritro.gardenphotoframes.PhotoFrameEditActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Like action 1 but with no opacity panel: brightness toggles, and the frame panel
                // always ends hidden.
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                } else {
                    boolean visible;
                    if (brightnessLayout.getVisibility() == View.VISIBLE) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    brightnessLayout = activity.brightnessLayout;
                    if (visible) {
                        if (brightnessLayout == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        } else {
                            brightnessLayout.setVisibility(View.GONE);
                        }
                    } else if (brightnessLayout == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    } else {
                        brightnessLayout.setVisibility(View.VISIBLE);
                    }
                    // The brightnessLayout local is reused here to hold frameLayout.
                    brightnessLayout = activity.frameLayout;
                    if (brightnessLayout == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    } else {
                        brightnessLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                // Reached for any action outside 0 to 2; the cast throws ClassCastException if the
                // target is not an AlertDialog.
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
            }
        }
    }
}
