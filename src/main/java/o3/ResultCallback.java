package o3;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// SKELETON (issue 4)
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final Object host;

    public ResultCallback(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
