/*
 * Handles a click in one of two ways. From MainActivity it opens the store URI of the third entry
 * in an app list. From TextActivity it applies a gravity value to the quote text and dismisses the
 * given dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Triple;
import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.StrokeTextView;
import com.ixritro.gardenphotoframes.TextActivity;

/**
 * kind 0 expects a MainActivity host with a Triple array as extra. Any other kind expects a
 * TextActivity host with the AlertDialog to close as extra. Mismatched types throw
 * ClassCastException.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    // Selects which activity's action this instance performs
    public final int kind;
    /**
     * Either the Triple array or the AlertDialog, depending on kind; onClick casts it without any
     * check.
     */
    public final Object extra;
    public final androidx.appcompat.app.AppCompatActivity host;

    public DialogActionClickListener(androidx.appcompat.app.AppCompatActivity host, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        androidx.appcompat.app.AppCompatActivity hostActivity = this.host;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) hostActivity;
                Triple[] apps = (Triple[]) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apps, "$apps");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The URI is the second component of apps[2], cast to String. A shorter array
                    // or a non-String value throws inside the try, the catch for Exception
                    // swallows it, and the click does nothing.
                    intent.setData(Uri.parse((String) apps[2].getSecond()));
                    intent.setPackage("com.android.vending");
                    mainActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // When no handler exists for the pinned intent, a fixed developer page URL is
                    // opened with no package set.
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                TextActivity textActivity = (TextActivity) hostActivity;
                AlertDialog alertDialog = (AlertDialog) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textActivity, "this$0");
                StrokeTextView strokeTextView = textActivity.quoteTxt;
                if (strokeTextView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("quoteTxt");
                    throw null;
                }
                // The same gravity value, 48, is applied to the text here and to its stroke just
                // below.
                strokeTextView.setGravity(48);
                StrokeTextView strokeTextView2 = textActivity.quoteTxt;
                if (strokeTextView2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("quoteTxt");
                    throw null;
                }
                strokeTextView2.setStrokeGravity(48);
                // The dialog is dismissed only after both gravity calls succeed; an unset quoteTxt
                // throws first and leaves the dialog open.
                alertDialog.dismiss();
                break;
        }
    }
}
