package app.listeners;

import com.ixritro.gardenphotoframes.PhotoActivity;

public final class PhotoRetryRunnable implements Runnable {
    public final PhotoActivity activity;

    @Override
    public final void run() {
        PhotoActivity this_$receiver = activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        // pasteHintRuns counts runs; starting from 0, showPasteHint runs on runs 1 to 4 only,
        // never from the fifth onward.
        int attempts = this_$receiver.pasteHintRuns + 1;
        this_$receiver.pasteHintRuns = attempts;
        if (attempts < 5) {
            this_$receiver.showPasteHint();
        }
    }

    public PhotoRetryRunnable(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }
}
