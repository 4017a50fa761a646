/*
 * Sets up and loads the effect screen's banner ad on the first global layout pass, when the
 * container has a measured width. The screen's adShown flag makes later layout passes return at
 * once, so the ad unit, size and request are set only once per screen. If the container still
 * measures 0, the width falls back to the window width.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.gardenphotoframes.EffectActivity;
import com.ixritro.gardenphotoframes.R;

public final class EffectBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EffectActivity activity;
    public final com.google.android.gms.ads.AdView bannerView;

    public EffectBannerLayoutListener(EffectActivity activity, com.google.android.gms.ads.AdView bannerView) {
        this.activity = activity;
        this.bannerView = bannerView;
    }

    @Override
    public final void onGlobalLayout() {
        EffectActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        com.google.android.gms.ads.BaseAdView bannerView1 = this.bannerView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bannerView1, "$bannerView1");
        // The flag is set before any other work, so a later layout pass skips this block even if a
        // step below throws.
        if (!activity.adShown) {
            boolean zeroWidth;
            activity.adShown = true;
            bannerView1.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
            View adContainerView1 = activity.adContainerView1;
            if (adContainerView1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                throw null;
            }
            // The width is in pixels; 0 means the container has not been laid out yet.
            float width = adContainerView1.getWidth();
            // API 30 and up read the current window bounds; older versions read the default
            // display's metrics.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                android.graphics.Rect bounds = windowMetrics.getBounds();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                if (width == 0.0f) {
                    zeroWidth = true;
                } else {
                    zeroWidth = false;
                }
                if (zeroWidth) {
                    width = bounds.width();
                }
            } else {
                android.util.DisplayMetrics outMetrics = new android.util.DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                if (width == 0.0f) {
                    zeroWidth = true;
                } else {
                    zeroWidth = false;
                }
                if (zeroWidth) {
                    width = outMetrics.widthPixels;
                }
            }
            // The adaptive size API takes dp, so pixels are divided by density: 1080 px at density
            // 2.75 gives 392.7, which the cast truncates to 392 dp.
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / activity.getResources().getDisplayMetrics().density));
            bannerView1.setAdSize(adSize);
            // The request is built from a fresh builder with nothing added to it.
            bannerView1.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
        }
    }
}
