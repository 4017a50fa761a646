package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixritro.gardenphotoframes.AppConstant;
import com.ixritro.gardenphotoframes.BgActivity;
import com.ixritro.gardenphotoframes.MainActivity;

/**
 * Opens BgActivity from MainActivity's Photo Mix button with bgEditor 2, so the chosen
 * background goes to PhotoBgMixActivity.
 */
public final class PhotoMixClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public PhotoMixClickListener(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConstant.bgEditor = 2;
        activity.startActivity(new Intent(activity.getApplicationContext(), BgActivity.class));
    }
}
