/*
 * Handles toolbar clicks for four screens picked by mode. Mode 0 toggles the crop brightness
 * panel, 1 opens the developer's store page, 2 toggles the background editor's brightness panel,
 * and any other value toggles the collage frame panel. The host is cast to the matching activity,
 * so mode and host must agree or the click throws ClassCastException.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.gardenphotoframes.CropActivity;
import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.PhotoBgEditActivity;
import com.ixritro.gardenphotoframes.PhotoCollageActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AppCompatActivity host;
    public final int mode;

    public ToolbarClickListener(androidx.appcompat.app.AppCompatActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                CropActivity crop = (CropActivity) host;
                // Hiding the shape panel first, as the shape toggle hides this one, leaves at most
                // one crop panel showing.
                crop.shapeLayout.setVisibility(View.GONE);
                if (crop.brightLayout.getVisibility() == View.VISIBLE) {
                    crop.brightLayout.setVisibility(View.GONE);
                } else {
                    crop.brightLayout.setVisibility(View.VISIBLE);
                }
            }
            case 1 -> {
                MainActivity main = (MainActivity) host;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    // Pinning the package targets the store app; if it is not installed,
                    // startActivity throws ActivityNotFoundException and the web page opens
                    // instead.
                    intent.setPackage("com.android.vending");
                    main.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example")));
                } catch (Exception ignored) {
                }
            }
            case 2 -> {
                PhotoBgEditActivity activity = (PhotoBgEditActivity) host;
                if (activity.brightnessLayout.getVisibility() == View.VISIBLE) {
                    activity.brightnessLayout.setVisibility(View.GONE);
                } else {
                    activity.brightnessLayout.setVisibility(View.VISIBLE);
                }
                // Whichever way brightness toggles, the frame panel is hidden, so this button
                // never leaves both showing.
                activity.frameLayout.setVisibility(View.GONE);
            }
            default -> {
                PhotoCollageActivity activity = (PhotoCollageActivity) host;
                if (activity.frameLayout.getVisibility() == View.VISIBLE) {
                    activity.frameLayout.setVisibility(View.GONE);
                } else {
                    activity.frameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
