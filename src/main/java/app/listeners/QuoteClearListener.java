/*
 * Empties the quote on the text screen, both its plain text and its stroke text. It then starts a
 * report coroutine and waits for it before closing the dialog. The wait uses runBlocking, so
 * onClick returns only after the awaited work finishes or throws.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class QuoteClearListener implements View.OnClickListener {
    public final com.ixritro.gardenphotoframes.TextActivity activity;
    public final AlertDialog dialog;

    public QuoteClearListener(com.ixritro.gardenphotoframes.TextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.ixritro.gardenphotoframes.TextActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // quoteTxt is read twice, once typed as TextView and once as StrokeTextView, so both
        // setText and setStrokeText receive an empty string.
        TextView textTextView = activity.quoteTxt;
        if (textTextView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("quoteTxt");
            throw null;
        }
        textTextView.setText("");
        com.ixritro.gardenphotoframes.StrokeTextView strokeTextView = activity.quoteTxt;
        if (strokeTextView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("quoteTxt");
            throw null;
        }
        strokeTextView.setStrokeText("");
        try {
            // The async job starts at once on GlobalScope and is not tied to the screen;
            // runBlocking on the IO dispatcher then blocks the calling thread until
            // awaitQuoteReport returns.
            Deferred result = BuildersKt.async(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuoteReportSender("", "New", null));
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> AwaitQuoteReportKt.awaitQuoteReport(result, continuation));
        } catch (java.lang.Exception exception) {
        }
        // Runs even when the report step throws, because the catch above lets control reach it.
        this.dialog.dismiss();
    }
}
