/*
 * Sizes and loads an anchored adaptive banner ad once the host activity's layout settles, running
 * as a global-layout callback. The mode picks the host cast: 0 means PhotoBgMixActivity and any
 * other value means PhotoFrameEditActivity, so a mismatched pair throws ClassCastException on the
 * first layout pass. Each branch flips a flag on its activity before loading, so the later layout
 * passes that keep firing this callback do nothing. The ad unit, size and request are then applied
 * to the shared banner view in that order.
 */
package app.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.gardenphotoframes.PhotoBgMixActivity;
import com.ixritro.gardenphotoframes.PhotoFrameEditActivity;
import com.ixritro.gardenphotoframes.R;

public final class AdBannerSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final androidx.appcompat.app.AppCompatActivity host;
    public final com.google.android.gms.ads.AdView bannerView;
    /**
     * Selects the host cast in onGlobalLayout: 0, or any other value for the default branch.
     */
    public final int mode;

    public AdBannerSizeListener(androidx.appcompat.app.AppCompatActivity host, com.google.android.gms.ads.AdView bannerView, int mode) {
        this.mode = mode;
        this.host = host;
        this.bannerView = bannerView;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0 -> {
                PhotoBgMixActivity activity = (PhotoBgMixActivity) host;
                // The flag lives on the activity rather than here and is set before any work, so
                // any later layout pass skips the whole block.
                if (!activity.initialized) {
                    activity.initialized = true;
                    // The ad unit ID and size must both be set before loadAd is called, which is
                    // why loadAd comes last.
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    // Falls back to the window width while the container has not been laid out
                    float density;
                    // On API 30 and up the window bounds come from WindowMetrics; older releases
                    // read the default display's metrics instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        int width = activity.adContainerView1.getWidth();
                        if (width == 0) {
                            width = bounds.width();
                        }
                        density = width;
                    } else {
                        int width = activity.adContainerView1.getWidth();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        if (width == 0) width = outMetrics.widthPixels;
                        density = width;
                    }
                    // Converts pixels to dp, which the adaptive size call expects: a 1080 px
                    // container at density 2.75 gives 392.7, truncated to 392 dp.
                    int adWidth = (int) (density / activity.getResources().getDisplayMetrics().density);
                    // The returned size keeps this width and picks a height suited to the current
                    // orientation.
                    bannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
                    bannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
            }
            default -> {
                // Reached for every mode other than 0; the steps match the branch above but are
                // guarded by the activity's ready flag.
                PhotoFrameEditActivity activity = (PhotoFrameEditActivity) host;
                if (!activity.ready) {
                    activity.ready = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    float density;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        int width = activity.adContainerView1.getWidth();
                        if (width == 0) width = bounds.width();
                        density = width;
                    } else {
                        int width = activity.adContainerView1.getWidth();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        if (width == 0) width = outMetrics.widthPixels;
                        density = width;
                    }
                    int adWidth = (int) (density / activity.getResources().getDisplayMetrics().density);
                    bannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
                    bannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
            }
        }
    }
}
