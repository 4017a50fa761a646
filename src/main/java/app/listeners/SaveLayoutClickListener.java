/*
 * Renders an editor's saving layout into a bitmap, writes it as a JPEG to a fixed file in the app
 * cache, and then opens the effect screen. Mode 0 casts the host to PhotoBgMixActivity and any
 * other value casts it to PhotoFrameEditActivity. Both paths first hide the frame and brightness
 * panels and then run the same capture.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.gardenphotoframes.EffectActivity;
import com.ixritro.gardenphotoframes.PhotoBgMixActivity;
import com.ixritro.gardenphotoframes.PhotoFrameEditActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveLayoutClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AppCompatActivity host;
    public final int mode;

    public SaveLayoutClickListener(androidx.appcompat.app.AppCompatActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                PhotoBgMixActivity activity = (PhotoBgMixActivity) host;
                activity.frameLayout.setVisibility(View.GONE);
                activity.brightnessLayout.setVisibility(View.GONE);
                // Any failure, from a zero-sized layout that createBitmap rejects to a write
                // error, is swallowed, and the effect screen is then not opened.
                try {
                    Bitmap bitmap = Bitmap.createBitmap(activity.layoutSaving.getWidth(), activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                    activity.layoutSaving.draw(new Canvas(bitmap));
                    // Every save uses the same path, so each capture overwrites the previous one.
                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    // The stream is closed on a failed write too.
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        // Quality 90 of 100; JPEG stores no alpha, so transparent areas of the
                        // ARGB bitmap are not kept as transparent.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                        fOut.flush();
                    }
                    // Runs only after the try-with-resources has closed the stream, so the file is
                    // fully written when the next screen starts.
                    activity.startActivity(new Intent(activity, EffectActivity.class));
                } catch (Exception ignored) {
                }
            }
            default -> {
                PhotoFrameEditActivity activity = (PhotoFrameEditActivity) host;
                activity.frameLayout.setVisibility(View.GONE);
                activity.brightnessLayout.setVisibility(View.GONE);
                // Same capture as mode 0, taken from the frame editor's saving layout and written
                // to the same cache file.
                try {
                    Bitmap bitmap = Bitmap.createBitmap(activity.layoutSaving.getWidth(), activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                    activity.layoutSaving.draw(new Canvas(bitmap));
                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                        fOut.flush();
                    }
                    activity.startActivity(new Intent(activity, EffectActivity.class));
                } catch (Exception ignored) {
                }
            }
        }
    }
}
