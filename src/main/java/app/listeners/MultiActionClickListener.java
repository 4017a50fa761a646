/*
 * Dispatches a click by mode. Mode 0 opens the Play Store page taken from the apps array and falls
 * back to a web store page. Other modes center the quote text vertically and close the dialog. In
 * mode 0 every failure in the first attempt is caught, so the click ends without a crash unless
 * the fallback itself fails.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import kotlin.Triple;
import com.ixritro.gardenphotoframes.MainActivity;
import com.ixritro.gardenphotoframes.StrokeTextView;
import com.ixritro.gardenphotoframes.TextActivity;

/**
 * One click handler shared by two screens. Mode 0 needs a MainActivity owner and a Triple[] payload;
 * any other mode needs a TextActivity owner and an AlertDialog payload. A wrong pairing fails with
 * ClassCastException on click.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainActivity this_$receiver = (MainActivity) owner;
                Triple[] apps = (Triple[]) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apps, "$apps");
                // Exceptions other than ActivityNotFoundException raised in this try are caught
                // and ignored, so a too-short apps array or a link that is not a String leaves the
                // click doing nothing.
                try {
                    // The literal is the same action as Intent.ACTION_VIEW.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // apps needs at least four entries; entry 3's store link is cast to String and
                    // used as the store URI.
                    intent.setData(Uri.parse((String) apps[3].getSecond()));
                    // Pinning the package limits the intent to the Play Store app; if no activity
                    // there handles it, startActivity throws ActivityNotFoundException and the
                    // fallback runs.
                    intent.setPackage("com.android.vending");
                    this_$receiver.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The fallback sets no package, so any app that handles web links may open it;
                    // if none does, this exception is thrown from inside the catch and leaves
                    // onClick.
                    this_$receiver.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                } catch (Exception e) {
                }
                return;
            }
            default: {
                TextActivity this_$receiver2 = (TextActivity) owner;
                AlertDialog $colormix_dialog = (AlertDialog) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver2, "this$0");
                TextView textView = this_$receiver2.quoteTxt;
                if (textView != null) {
                    // 16 is Gravity.CENTER_VERTICAL; the same value goes to the stroke gravity
                    // just below.
                    textView.setGravity(16);
                    StrokeTextView strokeTextView = this_$receiver2.quoteTxt;
                    if (strokeTextView != null) {
                        strokeTextView.setStrokeGravity(16);
                        // Dismissed only after both gravity calls succeed; a null quoteTxt throws
                        // and the dialog stays open.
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
     * No type checks here; owner and payload must already match the mode.
     */
    public MultiActionClickListener(androidx.appcompat.app.AppCompatActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.payload = payload;
    }
}
