/*
 * Forwards a click on one adapter position to the adapter's navigator, passing the frame value
 * stored at that index of the frames array.
 */
package app.listeners;

import android.view.View;

public final class ItemSelectListener implements View.OnClickListener {
    public final com.ixritro.gardenphotoframes.GardenFrameAdapter owner;

    public final int position;

    public ItemSelectListener(com.ixritro.gardenphotoframes.GardenFrameAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        com.ixritro.gardenphotoframes.GardenFrameAdapter owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // The position is fixed at construction; if frames has fewer entries at click time, the
        // lookup throws ArrayIndexOutOfBoundsException.
        int item = owner.frames[this.position];
        owner.navigator.onFrameSelected(item);
    }
}
