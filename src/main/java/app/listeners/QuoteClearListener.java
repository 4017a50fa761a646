package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import g9.s0_2;

/**
 * Clears the quote, sends a report with an empty value and "New", then closes the dialog.
 */
public final class QuoteClearListener implements View.OnClickListener {
    public final com.ixritro.gardenphotoframes.TextActivity activity;
    public final AlertDialog dialog;

    public QuoteClearListener(com.ixritro.gardenphotoframes.TextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int defaultMode = com.ixritro.gardenphotoframes.TextActivity.defaultMode;
        com.ixritro.gardenphotoframes.TextActivity activity = this.activity;
        z8.Intrinsics.e(activity, "this$0");
        TextView textTextView = activity.quoteTxt;
        if (textTextView == null) {
            z8.Intrinsics.g("quoteTxt");
            throw null;
        }
        // Both the plain text and the stroke text of quoteTxt are emptied.
        textTextView.setText("");
        com.ixritro.gardenphotoframes.StrokeTextView strokeTextView = activity.quoteTxt;
        if (strokeTextView == null) {
            z8.Intrinsics.g("quoteTxt");
            throw null;
        }
        strokeTextView.setStrokeText("");
        // Any failure while starting the report is caught, so the dialog is dismissed either way.
        try {
            g9.e0_2 result = c0.b_2.i(s0_2.u, new QuoteReportSender("", "New", null));
            c0.b_2.o(j9.n_2.a, new QuoteSendContinuation(result, null));
        } catch (java.lang.Exception exception) {
        }
        this.dialog.dismiss();
    }
}
