/*
 * Sets up PhotoActivity's banner on the first global layout pass, then does nothing on later
 * passes. The activity's adPending flag is the once-guard. After it is set, the ad unit comes from
 * resources and the width from adContainerView1 or the window. The banner is then sized and given
 * a default request.
 */
package app.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.gardenphotoframes.PhotoActivity;
import com.ixritro.gardenphotoframes.R;

/**
 * Nothing here removes the listener, so repeat layout callbacks are stopped only by the flag
 * check.
 */
public final class PhotoBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoActivity activity;
    public final com.google.android.gms.ads.AdView bannerView;

    @Override
    public final void onGlobalLayout() {
        PhotoActivity this_$receiver = activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
        // Set before the setup steps, so an exception thrown later leaves it true and the banner
        // is not retried.
        if (!this_$receiver.adPending) {
            this_$receiver.adPending = true;
            bannerView.setAdUnitId(this_$receiver.getResources().getString(R.string.admob_banner_id));
            View view = this_$receiver.adContainerView1;
            if (view == null) {
                // Throws UninitializedPropertyAccessException when the container was never
                // assigned; the throw null is not reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                throw null;
            }
            float adWidthPixels = view.getWidth();
            // Before the container is laid out its width is 0, so the window width is used.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = this_$receiver.getWindowManager().getCurrentWindowMetrics();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Rect bounds = windowMetrics.getBounds();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = bounds.width();
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this_$receiver.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = displayMetrics.widthPixels;
                }
            }
            // Pixels divided by density gives dp, truncated by the cast: 720 px at density 2.0 is
            // 360 dp, and 1000 px at 2.625 is 380.95, passed as 380.
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this_$receiver, (int) (adWidthPixels / this_$receiver.getResources().getDisplayMetrics().density)));
            // A request with no builder options set.
            bannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
        }
    }

    public PhotoBannerLayoutListener(PhotoActivity photoActivity, com.google.android.gms.ads.AdView bannerView) {
        this.activity = photoActivity;
        this.bannerView = bannerView;
    }
}
