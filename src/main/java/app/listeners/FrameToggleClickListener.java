/*
 * Each click flips PhotoBgEditActivity's frame panel between shown and gone and then hides the
 * brightness panel, so after a click the brightness panel is not visible.
 */
package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.PhotoBgEditActivity;

public final class FrameToggleClickListener implements View.OnClickListener {
    public final PhotoBgEditActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoBgEditActivity this_$receiver = activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        View view2 = this_$receiver.frameLayout;
        if (view2 != null) {
            // Only VISIBLE counts as shown; an INVISIBLE or GONE panel is made VISIBLE.
            if (view2.getVisibility() == View.VISIBLE) {
                View view3 = this_$receiver.frameLayout;
                if (view3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                }
                // 8 is View.GONE, which also frees the panel's layout space.
                view3.setVisibility(8);
            } else {
                View view4 = this_$receiver.frameLayout;
                if (view4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                }
                // 0 is View.VISIBLE.
                view4.setVisibility(0);
            }
            // Runs on both paths, so opening or closing the frame panel always leaves
            // brightnessLayout gone.
            View view5 = this_$receiver.brightnessLayout;
            if (view5 != null) {
                view5.setVisibility(8);
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            }
        }
        // Reached only when frameLayout is null, before any visibility has changed.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
        throw null;
    }

    public FrameToggleClickListener(PhotoBgEditActivity photoBgEditActivity) {
        this.activity = photoBgEditActivity;
    }
}
