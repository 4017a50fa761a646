/*
 * Handles three panel buttons, chosen by the action code. Action 0 toggles the effect panel on the
 * effect screen. Action 1 hides the frame and brightness panels on the background-mix screen and
 * opens the image picker, and any other value does the same on the frame-edit screen. The target
 * is cast to the type its action expects without a check. No branch catches exceptions, so an
 * unassigned view field or a wrong target type ends the click with an exception.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    /**
     * Values 0 and 1 select their own branches; every other value reaches the frame-edit branch.
     */
    public final int action;

    public final androidx.appcompat.app.AppCompatActivity target;

    public PanelClickListener(androidx.appcompat.app.AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0: {
                com.ixritro.gardenphotoframes.EffectActivity activity = (com.ixritro.gardenphotoframes.EffectActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The field is read again after the visibility test; both reads must find an
                // assigned view, or the Kotlin uninitialized-property error is thrown.
                View effectLayout = activity.effectLayout;
                if (effectLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                } else {
                    boolean visible;
                    // Only VISIBLE counts as shown, so a panel that is INVISIBLE or GONE becomes
                    // VISIBLE on this click.
                    if (effectLayout.getVisibility() == View.VISIBLE) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    effectLayout = activity.effectLayout;
                    if (visible) {
                        if (effectLayout == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                            throw null;
                        } else {
                            effectLayout.setVisibility(View.GONE);
                        }
                    } else if (effectLayout == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    } else {
                        effectLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 1: {
                com.ixritro.gardenphotoframes.PhotoBgMixActivity activity = (com.ixritro.gardenphotoframes.PhotoBgMixActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View view1 = activity.frameLayout;
                if (view1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                } else {
                    // Both panels are hidden before the picker opens, so neither is showing when
                    // it returns.
                    view1.setVisibility(View.GONE);
                    view1 = activity.brightnessLayout;
                    if (view1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    } else {
                        view1.setVisibility(View.GONE);
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        i.addFlags(3);
                        // The picked image goes to this screen's launcher callback, not to this
                        // listener.
                        activity.pickImageLauncher.launch(i);
                    }
                }
                return;
            }
            default: {
                com.ixritro.gardenphotoframes.PhotoFrameEditActivity activity = (com.ixritro.gardenphotoframes.PhotoFrameEditActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View frameLayout = activity.frameLayout;
                if (frameLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                } else {
                    frameLayout.setVisibility(View.GONE);
                    frameLayout = activity.brightnessLayout;
                    if (frameLayout == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    } else {
                        frameLayout.setVisibility(View.GONE);
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        i.addFlags(3);
                        // Same steps as action 1, but on the frame-edit screen and its
                        // imagePickerLauncher; keep the two branches in step when changing the
                        // order.
                        activity.imagePickerLauncher.launch(i);
                    }
                }
            }
        }
    }
}
