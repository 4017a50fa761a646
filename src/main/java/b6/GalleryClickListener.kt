package b6

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.ixritro.gardenphotoframes.DrawActivity
import kotlin.jvm.internal.Ref

/** The Gallery button of DrawActivity's photo dialog: closes the dialog and opens the pick. */
class GalleryClickListener(val activity: DrawActivity, val dialogHolder: Ref.ObjectRef<Any>) : View.OnClickListener {
    override fun onClick(view: View) {
        (dialogHolder.element as AlertDialog).dismiss()
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        activity.startActivityForResult(intent, activity.galleryRequest)
    }
}
