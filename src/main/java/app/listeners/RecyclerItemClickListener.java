/*
 * One click listener type shared by two adapters. Mode 0 reads CollageFrameAdapter's backgrounds
 * at the stored index and calls navigator.setFrameBackground. Any other mode reads EffectAdapter's
 * backgrounds and calls navigator.onEffectSelected.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.gardenphotoframes.CollageFrameAdapter;
import com.ixritro.gardenphotoframes.EffectAdapter;

public final class RecyclerItemClickListener implements View.OnClickListener {

    /**
     * Must match the adapter class passed in; a mismatch throws ClassCastException on click.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CollageFrameAdapter this_$receiver = (CollageFrameAdapter) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
                // The index is fixed when the listener is made; an index beyond backgrounds throws
                // ArrayIndexOutOfBoundsException.
                int backgroundResId = this_$receiver.backgrounds[index];
                this_$receiver.navigator.setFrameBackground(backgroundResId);
                return;
            }
            default: {
                EffectAdapter this_$receiver2 = (EffectAdapter) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver2, "this$0");
                int backgroundResId = this_$receiver2.backgrounds[index];
                this_$receiver2.navigator.onEffectSelected(backgroundResId);
                return;
            }
        }
    }

    public RecyclerItemClickListener(RecyclerView.Adapter adapter, int index, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.index = index;
    }
}
