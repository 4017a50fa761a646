/*
 * Handles a click for one of five screens, chosen by mode. Mode 0 toggles the crop shape panel, 1
 * opens the frame screen from the main screen, and 2 leaves the photo screen for the main one.
 * Mode 3 renders the background editor to a cached JPEG and opens the effect screen, and any other
 * value opens the system image picker for a collage frame. The host is cast to the screen matching
 * the mode, so a mismatched pair throws ClassCastException on click.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.gardenphotoframes.CropActivity;
import com.ixritro.gardenphotoframes.EffectActivity;
import com.ixritro.gardenphotoframes.FrameActivity;
import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.PhotoActivity;
import com.ixritro.gardenphotoframes.PhotoBgEditActivity;
import com.ixritro.gardenphotoframes.PhotoCollageActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class NavigationClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AppCompatActivity host;
    public final int mode;

    public NavigationClickListener(androidx.appcompat.app.AppCompatActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                CropActivity activity = (CropActivity) host;
                // Hiding the brightness panel first, as the brightness toggle hides this one,
                // leaves at most one of the two crop panels showing.
                activity.brightLayout.setVisibility(View.GONE);
                if (activity.shapeLayout.getVisibility() == View.VISIBLE) {
                    activity.shapeLayout.setVisibility(View.GONE);
                } else {
                    activity.shapeLayout.setVisibility(View.VISIBLE);
                }
            }
            case 1 -> {
                MainActivity activity = (MainActivity) host;
                activity.startActivity(new Intent(activity.getApplicationContext(), FrameActivity.class));
            }
            case 2 -> {
                PhotoActivity activity = (PhotoActivity) host;
                // Recorded on the activity before branching, so it is already set when
                // showAdThenExit runs.
                activity.returnToMain = true;
                if (activity.interstitialAd != null) {
                    activity.showAdThenExit();
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    // CLEAR_TOP closes the activities above an existing main screen instance
                    // instead of stacking a new one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
            case 3 -> {
                PhotoBgEditActivity activity = (PhotoBgEditActivity) host;
                activity.frameLayout.setVisibility(View.GONE);
                activity.brightnessLayout.setVisibility(View.GONE);
                try {
                    // Captures the layout at its current size; a zero width or height makes
                    // createBitmap throw, the catch below swallows it, and nothing opens.
                    Bitmap bitmap = Bitmap.createBitmap(activity.layoutSaving.getWidth(), activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                    activity.layoutSaving.draw(new Canvas(bitmap));
                    // The intent carries no extras; this fixed cache file, replaced on every save,
                    // is what gets written before the next screen starts.
                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // JPEG has no alpha channel, so transparency in the ARGB bitmap is not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                    fOut.flush();
                    fOut.close();
                    activity.startActivity(new Intent(activity, EffectActivity.class));
                } catch (Exception ignored) {
                }
            }
            default -> {
                PhotoCollageActivity activity = (PhotoCollageActivity) host;
                activity.frameLayout.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back through frameLauncher's result callback, with read
                // and write grants requested on the pick.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.frameLauncher.launch(intent);
            }
        }
    }
}
