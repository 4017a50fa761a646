/*
 * Opens the store URI held in the second component of the second app entry, pinned to the
 * com.android.vending package. If no app handles that intent, it opens a fixed developer web page
 * instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Triple;
import com.ixritro.gardenphotoframes.MainActivity;

public final class SecondAppClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Triple[] apps;


    public SecondAppClickListener(MainActivity activity, Triple[] apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        Triple[] apps = this.apps;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apps, "$apps");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // An array with fewer than two entries or a non-String value throws inside the try;
            // the catch for Exception swallows it.
            intent.setData(Uri.parse((String) apps[1].getSecond()));
            intent.setPackage("com.android.vending");
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the pinned intent; this launch sets no
            // package.
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        } catch (Exception e) {
        }
    }
}
