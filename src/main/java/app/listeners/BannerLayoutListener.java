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
 * Sizes and loads an adaptive banner once per activity. Mode 0 needs an AlbumActivity owner, any
 * other mode a TextActivity.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final f.g_2 owner;
    public final b4.h_2 bannerView;

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                AlbumActivity this_$receiver = (AlbumActivity) owner;
                b4.j_2 $bannerView1 = bannerView;
                int $this$run = AlbumActivity.DEFAULT_FLAG;
                z8.Intrinsics.e(this_$receiver, "this$0");
                z8.Intrinsics.e($bannerView1, "$bannerView1");
                // Global layout fires on every layout pass; this flag limits ad setup and the
                // request to the first pass.
                if (!this_$receiver.initialized) {
                    // Set before the setup steps, so a throw below is not retried on a later pass.
                    this_$receiver.initialized = true;
                    $bannerView1.setAdUnitId(this_$receiver.getResources().getString(R.string.admob_banner_id));
                    View view = this_$receiver.adContainerView1;
                    if (view == null) {
                        z8.Intrinsics.g("adContainerView1");
                        throw null;
                    }
                    float adWidthPixels = view.getWidth();
                    // Before the container is laid out its width is 0, so the window width is used.
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics windowMetrics = this_$receiver.getWindowManager().getCurrentWindowMetrics();
                        z8.Intrinsics.d(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds = windowMetrics.getBounds();
                        z8.Intrinsics.d(bounds, "windowMetrics.bounds");
                        if (adWidthPixels == 0.0f) {
                            adWidthPixels = bounds.width();
                        }
                    } else {
                        // WindowMetrics exists only from API 30, so older devices take the
                        // fallback width from the default display.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        this_$receiver.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        if (adWidthPixels == 0.0f) {
                            adWidthPixels = displayMetrics.widthPixels;
                        }
                    }
                    // Pixels to dp, truncated by the cast: 1080 px at density 2.625 gives 411 dp.
                    $bannerView1.setAdSize(b4.g_2.a(this_$receiver, (int) (adWidthPixels / this_$receiver.getResources().getDisplayMetrics().density)));
                    // The request comes last, after the unit id and size are set.
                    $bannerView1.a(new b4.f_2(new b4.f_2.a_2()));
                }
                return;
            }
            default: {
                TextActivity this_$receiver = (TextActivity) owner;
                b4.j_2 $bannerView1 = bannerView;
                int $this$run = TextActivity.defaultMode;
                z8.Intrinsics.e(this_$receiver, "this$0");
                z8.Intrinsics.e($bannerView1, "$bannerView1");
                // Same steps as mode 0, guarded by TextActivity's own flag.
                if (!this_$receiver.isAdShown) {
                    this_$receiver.isAdShown = true;
                    $bannerView1.setAdUnitId(this_$receiver.getResources().getString(R.string.admob_banner_id));
                    View view = this_$receiver.adContainerView1;
                    if (view == null) {
                        z8.Intrinsics.g("adContainerView1");
                        throw null;
                    }
                    float adWidthPixels = view.getWidth();
                    // Before the container is laid out its width is 0, so the window width is used.
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics windowMetrics = this_$receiver.getWindowManager().getCurrentWindowMetrics();
                        z8.Intrinsics.d(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds = windowMetrics.getBounds();
                        z8.Intrinsics.d(bounds, "windowMetrics.bounds");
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
                    // Same conversion: 720 px at density 2.0 gives 360 dp.
                    $bannerView1.setAdSize(b4.g_2.a(this_$receiver, (int) (adWidthPixels / this_$receiver.getResources().getDisplayMetrics().density)));
                    $bannerView1.a(new b4.f_2(new b4.f_2.a_2()));
                }
                return;
            }
        }
    }

    /**
     * Owner type must match mode: 0 for AlbumActivity, anything else for TextActivity.
     */
    public BannerLayoutListener(f.g_2 activity, b4.h_2 bannerView, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.bannerView = bannerView;
    }
}
