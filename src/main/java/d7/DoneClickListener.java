package d7;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import com.ixritro.gardenphotoframes.CropActivity;
import com.ixritro.gardenphotoframes.PhotoBgEditActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * mode picks the host type: 2 PhotoBgEditActivity (its photo button opens CropActivity), anything
 * else CropActivity (its done control saves the photo cut to the chosen shape).
 */
public final class DoneClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;

    public DoneClickListener(int mode, androidx.appcompat.app.AppCompatActivity host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2 -> {
                PhotoBgEditActivity activity = (PhotoBgEditActivity) host;
                activity.frameLayout.setVisibility(View.GONE);
                activity.brightnessLayout.setVisibility(View.GONE);
                // The crop's RESULT_OK comes back to ResultCallback mode 3.
                activity.getResultLauncher().launch(new Intent(activity, CropActivity.class));
            }
            default -> {
                CropActivity activity = (CropActivity) host;
                try {
                    // The photo as it shows (moved, zoomed and filtered), at the size of its view.
                    Bitmap bitmap = Bitmap.createBitmap(activity.photo.getWidth(), activity.photo.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    activity.photo.draw(canvas);
                    // DST_IN keeps the photo only where the sf_ shape is opaque; outside the shape
                    // the pixels become transparent.
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    Bitmap shape = BitmapFactory.decodeResource(activity.getResources(), activity.shapeRes);
                    canvas.drawBitmap(shape, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/tempframe.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
