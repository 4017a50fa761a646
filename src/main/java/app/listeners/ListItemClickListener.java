/*
 * Click handler for one PhotoBgFrameAdapter row that hands frameDrawables[index] to
 * listener.setFrameBackground, the index being fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.PhotoBgFrameAdapter;

public final class ListItemClickListener implements View.OnClickListener {
    public final PhotoBgFrameAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        PhotoBgFrameAdapter this_$receiver = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        // No bounds check: an index outside frameDrawables throws ArrayIndexOutOfBoundsException
        // before the listener is called.
        int bgFrame = this_$receiver.frameDrawables[index];
        this_$receiver.listener.setFrameBackground(bgFrame);
    }

    public ListItemClickListener(PhotoBgFrameAdapter photoBgFrameAdapter, int index) {
        this.owner = photoBgFrameAdapter;
        this.index = index;
    }
}
