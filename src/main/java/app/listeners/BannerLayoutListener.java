/*
 * Sets up and loads one adaptive anchored banner when its owning screen completes its first layout
 * pass. The mode chosen at construction decides whether the owner is treated as an AlbumActivity
 * (mode 0) or a TextActivity (any other value). Both branches do the same steps against that
 * activity's own once-flag and ad container. The width is taken in pixels from the container, or
 * from the window while the container still reports zero. It is then converted to dp and turned
 * into an AdSize, and a default AdRequest is loaded.
 */
package app.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.gardenphotoframes.AlbumActivity;
import com.ixritro.gardenphotoframes.R;
import com.ixritro.gardenphotoframes.TextActivity;

/**
 * onGlobalLayout can be called on many layout passes, and nothing here removes the listener, so
 * only the owner's flag keeps the setup to one run.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 0 selects the AlbumActivity branch and any other value the TextActivity branch; a mode that
     * does not match the owner's class fails with ClassCastException on the first callback.
     */
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity owner;
    public final com.google.android.gms.ads.AdView bannerView;

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                AlbumActivity this_$receiver = (AlbumActivity) owner;
                com.google.android.gms.ads.BaseAdView $bannerView1 = bannerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($bannerView1, "$bannerView1");
                // The flag is set before any setup step, so later passes return at once; if a
                // later step throws, the flag stays true and setup is not retried.
                if (!this_$receiver.initialized) {
                    this_$receiver.initialized = true;
                    $bannerView1.setAdUnitId(this_$receiver.getResources().getString(R.string.admob_banner_id));
                    View view = this_$receiver.adContainer;
                    if (view == null) {
                        // A null container means the property was never assigned; this call throws
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidthPixels = view.getWidth();
                    // Before the container is laid out its width is 0, so the window width is used.
                    if (Build.VERSION.SDK_INT >= 30) {
                        // The window size is read on both SDK paths even when the container width
                        // is already known; only a zero width is replaced by it.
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
                    // Dividing by density converts pixels to dp and the int cast truncates: a 1080
                    // px container at density 2.75 gives 392.7, passed as 392.
                    $bannerView1.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this_$receiver, (int) (adWidthPixels / this_$receiver.getResources().getDisplayMetrics().density)));
                    // The request comes from a new Builder with no options set.
                    $bannerView1.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
                return;
            }
            default: {
                TextActivity this_$receiver = (TextActivity) owner;
                com.google.android.gms.ads.BaseAdView $bannerView1 = bannerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($bannerView1, "$bannerView1");
                // Same steps as the mode 0 branch, guarded by TextActivity's isAdShown flag and
                // sized from its adContainerView1.
                if (!this_$receiver.isAdShown) {
                    this_$receiver.isAdShown = true;
                    $bannerView1.setAdUnitId(this_$receiver.getResources().getString(R.string.admob_banner_id));
                    View view = this_$receiver.adContainerView1;
                    if (view == null) {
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
                    $bannerView1.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this_$receiver, (int) (adWidthPixels / this_$receiver.getResources().getDisplayMetrics().density)));
                    $bannerView1.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
                return;
            }
        }
    }

    /**
     * The mode is stored without checking it against the activity's class; the casts happen only
     * inside onGlobalLayout.
     */
    public BannerLayoutListener(androidx.appcompat.app.AppCompatActivity activity, com.google.android.gms.ads.AdView bannerView, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.bannerView = bannerView;
    }
}
