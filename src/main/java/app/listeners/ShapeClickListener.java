/*
 * Passes a click on one shape cell to the adapter's navigator as the row and column pair fixed
 * when the listener was built.
 */
package app.listeners;

import android.view.View;

public final class ShapeClickListener implements View.OnClickListener {
    public final com.ixritro.gardenphotoframes.ShapeAdapter owner;

    /**
     * Row and column are copied at construction and stay the same if the adapter's data changes
     * later.
     */
    public final int row;

    public final int column;

    public ShapeClickListener(com.ixritro.gardenphotoframes.ShapeAdapter adapter, int row, int col) {
        this.owner = adapter;
        this.row = row;
        this.column = col;
    }

    @Override
    public final void onClick(View view) {
        com.ixritro.gardenphotoframes.ShapeAdapter owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.navigator.onItemClick(this.row, this.column);
    }
}
