/*
 * Click handler for one PortraitBgAdapter cell: reads the entry at its stored index from the
 * adapter's backgrounds array and passes that resource id to navigator.onItemSelected.
 */
package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.PortraitBgAdapter;

public final class GridItemClickListener implements View.OnClickListener {
    public final PortraitBgAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        PortraitBgAdapter this_$receiver = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        // The array is read at click time; an index past its end throws
        // ArrayIndexOutOfBoundsException.
        int backgroundResId = this_$receiver.backgrounds[index];
        this_$receiver.navigator.onItemSelected(backgroundResId);
    }

    public GridItemClickListener(PortraitBgAdapter portraitBgAdapter, int index) {
        this.owner = portraitBgAdapter;
        this.index = index;
    }
}
