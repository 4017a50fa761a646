/*
 * Sets up and loads one adaptive banner ad the first time a layout pass reaches this listener, for
 * MainActivity, PhotoCollageActivity or QuoteListActivity, chosen by kind. Each branch checks and
 * sets a boolean on its activity so setup runs once per activity, then assigns the ad unit id from
 * resources. It measures the ad container's pixel width, using the window width while the
 * container still measures 0. That width is converted to dp and passed to AdSize for an anchored
 * adaptive size in the current orientation before an ad request is loaded. All three branches
 * follow these same steps on different activity fields.
 */
package app.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.PhotoCollageActivity;
import com.ixritro.gardenphotoframes.QuoteListActivity;
import com.ixritro.gardenphotoframes.R;

public final class BannerLayoutListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which activity's banner this instance sets up
    public final int kind;

    /**
     * Activity supplying the flag, container and resources. Its class must match kind:
     * MainActivity for 0, PhotoCollageActivity for 1 and QuoteListActivity otherwise. Otherwise
     * the cast throws ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity host;
    /**
     * Banner that gets the unit id, size and request; the container is read only for its width.
     */
    public final com.google.android.gms.ads.AdView bannerView;

    public BannerLayoutListener3(androidx.appcompat.app.AppCompatActivity host, com.google.android.gms.ads.AdView bannerView, int kind) {
        this.kind = kind;
        this.host = host;
        this.bannerView = bannerView;
    }

    @Override
    public final void onGlobalLayout() {
        // Pixel width used by the MainActivity and QuoteListActivity branches.
        float containerWidth;
        int intValue;
        // Set to 1 when the container width is 0 and the window width must be used instead.
        int useScreenWidth = 0;
        // Stays 0 except in the collage case, where it holds the container width
        float collageContainerWidth = 0.0f;
        int kind = this.kind;
        com.google.android.gms.ads.BaseAdView adBannerView = this.bannerView;
        androidx.appcompat.app.AppCompatActivity hostActivity = this.host;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adBannerView, "$bannerView1");
                // onGlobalLayout can fire on every layout pass. The flag is set before any work,
                // so later passes skip setup, and if a later step throws, setup is not retried.
                if (!mainActivity.bannerSetUp) {
                    mainActivity.bannerSetUp = true;

                    adBannerView.setAdUnitId(mainActivity.getResources().getString(R.string.admob_banner_id));
                    View frameLayout3 = mainActivity.adContainerView1;
                    if (frameLayout3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // Pixel width; 0 while the container has not been laid out.
                    containerWidth = frameLayout3.getWidth();
                    // API 30 and above read the window bounds from WindowMetrics; older versions
                    // fill a DisplayMetrics from the default display.
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics = mainActivity.getWindowManager().getCurrentWindowMetrics();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds = currentWindowMetrics.getBounds();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                        // collageContainerWidth is still 0.0f in this branch, so this tests
                        // whether the container has no width yet.
                        if (containerWidth == collageContainerWidth) {
                            useScreenWidth = 1;
                        }
                        if (useScreenWidth != 0) {
                            intValue = bounds.width();
                            containerWidth = intValue;
                        }
                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        if (containerWidth == collageContainerWidth) {
                            useScreenWidth = 1;
                        }
                        if (useScreenWidth != 0) {
                            intValue = displayMetrics.widthPixels;
                            containerWidth = intValue;
                        }
                    }
                    // Pixels are divided by density to get dp, and the int cast truncates. For
                    // example, 1080 px at density 2.75 gives 392.72, passed as 392.
                    adBannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, (int) (containerWidth / mainActivity.getResources().getDisplayMetrics().density)));

                    // Loading comes last, after both the unit id and the size are set; the request
                    // is built from a fresh builder with nothing set on it.
                    adBannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
                break;
            case 1:
                PhotoCollageActivity photoCollageActivity = (PhotoCollageActivity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoCollageActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adBannerView, "$bannerView1");
                // Same once-only guard as the MainActivity branch, using this activity's own flag.
                if (!photoCollageActivity.bannerSetUp) {
                    photoCollageActivity.bannerSetUp = true;
                    adBannerView.setAdUnitId(photoCollageActivity.getResources().getString(R.string.admob_banner_id));
                    View adContainerView1 = photoCollageActivity.adContainerView1;
                    if (adContainerView1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // In this branch the pixel width is held in collageContainerWidth, so the 0.0f
                    // tests below are direct zero checks.
                    collageContainerWidth = adContainerView1.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics2 = photoCollageActivity.getWindowManager().getCurrentWindowMetrics();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentWindowMetrics2, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds2 = currentWindowMetrics2.getBounds();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bounds2, "windowMetrics.bounds");
                        // Example: a container width of 0 on a window 1440 px wide at density 3.5
                        // yields 1440 / 3.5 = 411.43, truncated to 411 dp.
                        if (collageContainerWidth == 0.0f) {
                            useScreenWidth = 1;
                        }
                        if (useScreenWidth != 0) {
                            intValue = bounds2.width();
                            collageContainerWidth = intValue;
                        }
                    } else {
                        DisplayMetrics displayMetrics2 = new DisplayMetrics();
                        photoCollageActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                        if (collageContainerWidth == 0.0f) {
                            useScreenWidth = 1;
                        }
                        if (useScreenWidth != 0) {
                            intValue = displayMetrics2.widthPixels;
                            collageContainerWidth = intValue;
                        }
                    }
                    adBannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(photoCollageActivity, (int) (collageContainerWidth / photoCollageActivity.getResources().getDisplayMetrics().density)));

                    adBannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
                break;
            default:
                // Reached for any kind other than 0 or 1.
                QuoteListActivity quoteListActivity = (QuoteListActivity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quoteListActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adBannerView, "$bannerView1");
                // Here the once-only flag is the activity's ready field.
                if (!quoteListActivity.ready) {
                    quoteListActivity.ready = true;

                    adBannerView.setAdUnitId(quoteListActivity.getResources().getString(R.string.admob_banner_id));
                    View frameLayout2 = quoteListActivity.adContainer;
                    if (frameLayout2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    containerWidth = frameLayout2.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics3 = quoteListActivity.getWindowManager().getCurrentWindowMetrics();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentWindowMetrics3, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds3 = currentWindowMetrics3.getBounds();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bounds3, "windowMetrics.bounds");
                        // As in the MainActivity branch, collageContainerWidth is still 0.0f, so
                        // this is the zero-width check.
                        if (containerWidth == collageContainerWidth) {
                            useScreenWidth = 1;
                        }
                        if (useScreenWidth != 0) {
                            intValue = bounds3.width();
                            containerWidth = intValue;
                        }
                    } else {
                        DisplayMetrics displayMetrics3 = new DisplayMetrics();
                        quoteListActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
                        if (containerWidth == collageContainerWidth) {
                            useScreenWidth = 1;
                        }
                        if (useScreenWidth != 0) {
                            intValue = displayMetrics3.widthPixels;
                            containerWidth = intValue;
                        }
                    }
                    // Same px-to-dp conversion and truncation as the other branches.
                    adBannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(quoteListActivity, (int) (containerWidth / quoteListActivity.getResources().getDisplayMetrics().density)));

                    adBannerView.loadAd(new com.google.android.gms.ads.AdRequest(new com.google.android.gms.ads.AdRequest.Builder()));
                }
                break;
        }
    }
}
