package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.ixritro.gardenphotoframes.TextActivity;

import z8.l_2;

/**
 * Only dismisses a dialog. Mode 0 expects an l_2 whose u holds an AlertDialog; any other mode
 * expects the AlertDialog itself.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final int mode;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                l_2 $exit_dialog = (l_2) payload;
                z8.Intrinsics.e($exit_dialog, "$exit_dialog");
                ((AlertDialog) $exit_dialog.u).dismiss();
                return;
            }
            default: {
                AlertDialog $colormix_dialog = (AlertDialog) payload;
                int $this$with = TextActivity.defaultMode;
                $colormix_dialog.dismiss();
                return;
            }
        }
    }

    public DismissDialogListener(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }
}
