/*
 * Handles four menu actions keyed by mode: returning a trimmed quote from CustomQuoteActivity as
 * an OK result, opening BgActivity from MainActivity after setting AppConstant.bgEditor, sharing
 * PhotoActivity's image straight to one installed app, and showing an alignment dialog in
 * TextActivity. Each branch casts mContext, so mode must match the hosting activity or the click
 * throws ClassCastException. The sharing branch puts its caption both on the clipboard and in
 * EXTRA_TEXT, and schedules a PhotoRetryRunnable built from the activity.
 */
package app.listeners

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.BgActivity
import com.ixritro.gardenphotoframes.CustomQuoteActivity
import com.ixritro.gardenphotoframes.MainActivity
import com.ixritro.gardenphotoframes.PhotoActivity
import com.ixritro.gardenphotoframes.R
import com.ixritro.gardenphotoframes.TextActivity

class MenuClickListener(@JvmField val mContext: AppCompatActivity, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0 ->{
                val activity = mContext as CustomQuoteActivity
                activity.apply {
                    // Trimming drops surrounding whitespace, so "  hi \n" becomes "hi"; blank
                    // input yields an empty string that is still returned with RESULT_OK.
                    val quote = quoteInput.text.trim().toString()
                    val quoteIntent = Intent()
                    quoteIntent.putExtra("quote", quote)
                    // The result is set before finish so it is delivered to the activity that
                    // launched this one for a result.
                    setResult(Activity.RESULT_OK,quoteIntent)
                    finish()
                }
            }
            1 ->{
                val activity = mContext as MainActivity
                activity.apply {
                    // Written before the launch so the value is already in place when BgActivity
                    // starts.
                    AppConstant.bgEditor = 3
                    val goToAnotherIntent = Intent(applicationContext, BgActivity::class.java)
                    startActivity(goToAnotherIntent)
                }
            }
            2 ->{
                val activity = mContext as PhotoActivity
                activity.apply {
                    // Stays 0 unless getPackageInfo returns without throwing
                    // NameNotFoundException, which marks the target package as installed.
                    var appInstallePackage = 0
                    try {
                        packageManager.getPackageInfo("com.facebook.katana", 0)
                        appInstallePackage=1
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    if(appInstallePackage!=0){
                        try{
                            // Posted on a Handler bound to the current thread's Looper, so
                            // PhotoRetryRunnable runs 3500 ms later, after the share activity has
                            // been started.
                            Handler().postDelayed(PhotoRetryRunnable(this),3500)
                            val msg = "\n This Photo Created by using \n"+ "https://play.google.com/store/apps/details?id=" + packageName+"\n #examplestudio"
                            // The same caption also goes to the clipboard, so the user can paste
                            // it if the receiving app ignores EXTRA_TEXT.
                            val clipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText("label", msg)
                            clipboardManager.setPrimaryClip(clipData)
                            val photoIntent= Intent(Intent.ACTION_SEND)
                            photoIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
                            photoIntent.type="image/jpg"
                            // Naming the package sends the intent straight to that app with no
                            // chooser; if it cannot handle the intent, the exception is caught
                            // below and only its stack trace is printed.
                            photoIntent.`package` = "com.facebook.katana"
                            photoIntent.putExtra(Intent.EXTRA_TEXT,msg)
                            // Grants the receiving app temporary read access to photoUri when it
                            // is a content URI.
                            photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(photoIntent)
                        }catch(ex: java.lang.Exception){
                            ex.printStackTrace()
                        }
                    }else{
                        // Reached only when the package lookup failed, so nothing is shared or
                        // scheduled.
                        Toast.makeText(this,"Facebook is not installed in your mobile.",Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else ->{
                val activity = mContext as TextActivity
                activity.apply {
                    try {
                        val dialogBuilderHelper = AlertDialog.Builder(this)
                        val inflater = layoutInflater
                        val dialog2 : View= inflater.inflate(R.layout.dialog2, null)
                        dialogBuilderHelper.setView(dialog2)
                        // Typed as Dialog because its listeners receive it as a Dialog.
                        val quoteDialog: Dialog = dialogBuilderHelper.create()
                        val topAlignButton = dialog2.findViewById<Button>(R.id.top_alignment)
                        val centerAlignButton = dialog2.findViewById<Button>(R.id.center_alignment)
                        val bottomAlignButton = dialog2.findViewById<Button>(R.id.bottom_alignment)
                        // The close button reuses the close_dialog1 id, so it is sized and wired
                        // the same way as in the quote dialog.
                        val closeDialog = dialog2.findViewById<ImageView>(R.id.close_dialog1)
                        closeDialog.layoutParams.width= AppConstant.unitWidth/10
                        closeDialog.layoutParams.height= AppConstant.unitWidth/10
                        closeDialog.setOnClickListener ( DismissDialogListener(3, quoteDialog))
                        // Each alignment button passes the activity, the dialog and the value 1,
                        // but to a different listener class.
                        topAlignButton.setOnClickListener(DialogActionClickListener(this, quoteDialog, 1))
                        centerAlignButton.setOnClickListener(MultiActionClickListener(this, quoteDialog, 1))
                        bottomAlignButton.setOnClickListener(DialogActionListener(this, 1, quoteDialog))
                        // Shown only after the close button and all three alignment buttons are
                        // wired.
                        quoteDialog.show()
                    }catch (exc: Exception){}
                }
            }
        }
    }
}
