/*
 * Forwards an item click to an adapter's navigator, chosen by kind. Kind 0 passes a frame from
 * FrameEditAdapter's frames array; any other kind passes a quote from the shared
 * AppConstant.quotes list.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.gardenphotoframes.AppConstant;
import com.ixritro.gardenphotoframes.FrameEditAdapter;
import com.ixritro.gardenphotoframes.QuoteAdapter;

public final class RecyclerItemClickListener2 implements View.OnClickListener {
    // Selects which adapter's click handling this instance performs
    public final int kind;

    public final RecyclerView.Adapter adapter;
    /**
     * Index captured when the listener is built. It does not follow later item moves, so it must
     * still be valid when the click arrives.
     */
    public final int position;

    public RecyclerItemClickListener2(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // adapter must match kind, or this cast throws ClassCastException.
                FrameEditAdapter frameEditAdapter = (FrameEditAdapter) adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameEditAdapter, "this$0");
                // position must lie within frames, or an ArrayIndexOutOfBoundsException is thrown.
                frameEditAdapter.navigator.onFrameClick(frameEditAdapter.frames[position]);
                break;
            default:
                QuoteAdapter quoteAdapter = (QuoteAdapter) adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quoteAdapter, "this$0");
                // Reads the shared AppConstant.quotes list at the stored position, which must
                // be below the list size.
                quoteAdapter.navigator.onQuoteClick(AppConstant.quotes.get(position));
                break;
        }
    }
}
