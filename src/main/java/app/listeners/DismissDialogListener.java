/*
 * Closes the AlertDialog passed in as payload when a button is clicked. Mode 0 runs a null check
 * on the dialog first; every other mode calls dismiss directly, so a null payload fails there
 * instead.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.ixritro.gardenphotoframes.TextActivity;


/**
 * Only dismisses a dialog; every mode expects the AlertDialog itself.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final int mode;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AlertDialog exitDialog = (AlertDialog) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exitDialog, "$exit_dialog");
                exitDialog.dismiss();
                return;
            }
            default: {
                AlertDialog $colormix_dialog = (AlertDialog) payload;
                $colormix_dialog.dismiss();
                return;
            }
        }
    }

    /**
     * A payload that is not an AlertDialog is only detected on click, as ClassCastException.
     */
    public DismissDialogListener(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }
}
