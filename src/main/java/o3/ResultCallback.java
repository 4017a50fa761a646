package o3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import b6.TouchHandler;
import com.ixritro.gardenphotoframes.PhotoBgEditActivity;

/**
 * CropActivity's result back in PhotoBgEditActivity. A cancelled crop leaves the photo as it was.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PhotoBgEditActivity host;

    public ResultCallback(PhotoBgEditActivity host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        PhotoBgEditActivity activity = host;
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // CropActivity wrote the cut photo here. The Kotlin setter rejects the null of an
                // unreadable file, and the catch keeps the previous photo.
                Bitmap bitmap = BitmapFactory.decodeFile(activity.getCacheDir().getAbsolutePath() + "/tempframe.png");
                activity.setPhotoBitmap(bitmap);
                activity.photo.setImageBitmap(bitmap);
                // The new photo starts where it was cut, without the previous pan, zoom or
                // rotation.
                TouchHandler.matrix = new Matrix();
                TouchHandler.savedMatrix = new Matrix();
                activity.photo.setImageMatrix(TouchHandler.matrix);
            } catch (Exception ignored) {
            }
        }
    }
}
