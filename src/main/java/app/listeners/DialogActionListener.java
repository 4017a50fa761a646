/*
 * Handles one dialog button click, choosing its action by mode. The roles of owner and payload
 * swap between modes, so the constructor call must pair them to match the mode or the click fails
 * with ClassCastException.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.StrokeTextView;
import com.ixritro.gardenphotoframes.TextActivity;


/**
 * Mode 0 closes the exit dialog and finishes the MainActivity payload. Other modes
 * bottom-align the quote text of a TextActivity owner and dismiss the AlertDialog payload.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final int mode;
    /**
     * In mode 0 this is the AlertDialog and payload is the MainActivity; in other modes this is
     * the TextActivity and payload is the AlertDialog.
     */
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AlertDialog exitDialog = (AlertDialog) owner;
                MainActivity this_$receiver = (MainActivity) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exitDialog, "$exit_dialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
                exitDialog.dismiss();
                this_$receiver.finish();
                return;
            }
            default: {
                TextActivity this_$receiver2 = (TextActivity) owner;
                AlertDialog $colormix_dialog = (AlertDialog) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver2, "this$0");
                TextView textView = this_$receiver2.quoteTxt;
                if (textView != null) {
                    // 80 is Gravity.BOTTOM, and the same value is applied to the view's gravity
                    // and then to its stroke gravity.
                    textView.setGravity(80);
                    StrokeTextView strokeTextView = this_$receiver2.quoteTxt;
                    if (strokeTextView != null) {
                        strokeTextView.setStrokeGravity(80);
                        // The dialog closes only after both gravity calls; a null quoteTxt throws
                        // first and leaves it open.
                        $colormix_dialog.dismiss();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("quoteTxt");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("quoteTxt");
                    throw null;
                }
            }
        }
    }

    /**
     * Nothing is cast or checked here; the casts in onClick expose a wrong pairing only when the
     * button is clicked.
     */
    public DialogActionListener(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }
}
