package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public final class CustomQuoteOpenListener implements View.OnClickListener {
    public final com.ixritro.gardenphotoframes.TextActivity activity;
    public final AlertDialog dialog;

    public CustomQuoteOpenListener(com.ixritro.gardenphotoframes.TextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.ixritro.gardenphotoframes.TextActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Opens CustomQuoteActivity through customQuoteLauncher; the dialog is dismissed right
        // after the launch call, whether or not that screen returns a result.
        Intent quoteIntent = new Intent(activity, com.ixritro.gardenphotoframes.CustomQuoteActivity.class);
        activity.customQuoteLauncher.launch(quoteIntent);
        this.dialog.dismiss();
    }
}
