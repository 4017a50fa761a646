package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.k82;
import com.ixritro.gardenphotoframes.MainActivity;

/**
 * Opens the second entry of apps through the store app. If no store app can handle it, a developer
 * page opens in any viewer. Other failures, including an apps array shorter than two, are
 * swallowed.
 */
public final class SecondAppClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final k82[] apps;


    public SecondAppClickListener(MainActivity activity, k82[] apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        k82[] apps = this.apps;

        z8.g_2.e(mainActivity, "this$0");
        z8.g_2.e(apps, "$apps");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse((String) apps[1].u));
            intent.setPackage("com.android.vending");
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        } catch (Exception e) {
        }
    }
}
