// Stand-in for the Google Mobile Ads SDK load error (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
