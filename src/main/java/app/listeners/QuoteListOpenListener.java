package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public final class QuoteListOpenListener implements View.OnClickListener {
    public final com.ixritro.gardenphotoframes.TextActivity activity;
    public final AlertDialog dialog;

    public QuoteListOpenListener(com.ixritro.gardenphotoframes.TextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.ixritro.gardenphotoframes.TextActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Opens QuoteListActivity through quoteListLauncher; the dialog is dismissed right after
        // the launch call, not when a result comes back.
        Intent quoteIntent = new Intent(activity, com.ixritro.gardenphotoframes.QuoteListActivity.class);
        activity.quoteListLauncher.launch(quoteIntent);
        this.dialog.dismiss();
    }
}
