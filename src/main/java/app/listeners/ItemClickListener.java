/*
 * Click handler for one BgFrameAdapter item: passes frameDrawables[index] to
 * listener.onBgSelected, with index fixed when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.BgFrameAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final BgFrameAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        BgFrameAdapter this_$receiver = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        // Read at click time, so the current array content is used; an out-of-range index throws.
        int bgFrame = this_$receiver.frameDrawables[index];
        this_$receiver.listener.onBgSelected(bgFrame);
    }

    public ItemClickListener(BgFrameAdapter bgFrameAdapter, int index) {
        this.owner = bgFrameAdapter;
        this.index = index;
    }
}
