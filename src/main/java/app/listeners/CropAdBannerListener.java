/*
 * Sizes and loads an anchored adaptive banner ad for the crop screen once its layout settles. The
 * activity's adReady flag guards the work, so only the first global-layout pass does it. The width
 * in pixels comes from the ad container, or from the window when the container still reports zero,
 * and is converted to dp before the size is requested.
 */
package app.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.gardenphotoframes.CropActivity;
import com.ixritro.gardenphotoframes.R;

public final class CropAdBannerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CropActivity activity;
    public final com.google.android.gms.ads.AdView bannerView;

    public CropAdBannerListener(CropActivity activity, com.google.android.gms.ads.AdView bannerView) {
        this.activity = activity;
        this.bannerView = bannerView;
    }

    @Override
    public final void onGlobalLayout() {
        CropActivity crop = activity;
        if (!crop.adReady) {
            // Set before loading so that later layout passes, which keep calling this listener,
            // return at once.
            crop.adReady = true;
            bannerView.setAdUnitId(crop.getResources().getString(R.string.admob_banner_id));
            // Falls back to the window width while the container has not been laid out
            float density;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = crop.getWindowManager().getCurrentWindowMetrics();
                Rect bounds = windowMetrics.getBounds();
                int width = crop.adContainerView1.getWidth();
                if (width == 0) width = bounds.width();
                density = width;
            } else {
                int width = crop.adContainerView1.getWidth();
                DisplayMetrics outMetrics = new DisplayMetrics();
                crop.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                if (width == 0) width = outMetrics.widthPixels;
                density = width;
            }
            // Pixels to dp, truncated: 720 px at density 2.0 gives 360 dp.
            int adWidth = (int) (density / crop.getResources().getDisplayMetrics().density);
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(crop, adWidth));
            bannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
        }
    }
}
