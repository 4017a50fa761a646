/*
 * Receives the ads SDK initialization callback and does nothing with its status.
 */
package app.listeners;

public final class AdCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
