/*
 * Routes a click to one of three actions chosen by the constructor's mode: opening AlbumActivity
 * from MainActivity, sharing PhotoActivity's image through a chooser, or showing a quote-options
 * dialog in TextActivity. Each branch casts mContext to the activity its mode expects, so mode and
 * activity must be paired when the listener is created. The dialog branch hands the same
 * AlertDialog instance to the listeners on each of its buttons.
 */
package app.listeners

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

import com.ixritro.gardenphotoframes.AlbumActivity
import com.ixritro.gardenphotoframes.AppConstant
import com.ixritro.gardenphotoframes.MainActivity
import com.ixritro.gardenphotoframes.PhotoActivity
import com.ixritro.gardenphotoframes.R
import com.ixritro.gardenphotoframes.TextActivity

class MainMenuClickListener(@JvmField val mContext : AppCompatActivity, @JvmField val mode : Int) : View.OnClickListener{
    override fun onClick(view: View) {
        // Mode 0 needs MainActivity, 1 needs PhotoActivity and any other value needs TextActivity;
        // each cast sits outside the try blocks, so a mismatched pair throws ClassCastException on
        // click.
        when(mode){
            0 ->{
                val activity = mContext as MainActivity
                activity.apply {
                    val goToAnotherIntent = Intent(applicationContext, AlbumActivity::class.java)
                    startActivity(goToAnotherIntent)
                }
            }
            1 ->{
                val activity = mContext as PhotoActivity
                // Inside apply, photoUri, packageName and startActivity resolve against the
                // PhotoActivity.
                activity.apply {
                    try {
                        val shareIntent=Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.putExtra(Intent.EXTRA_STREAM,photoUri)
                        shareIntent.putExtra(Intent.EXTRA_TEXT,"\n This Photo Created by using \n"+ "https://play.google.com/store/apps/details?id=" + packageName+"\n\n")
                        shareIntent.type="image/jpg"
                        // createChooser shows the app picker on every share rather than reusing a
                        // remembered default.
                        startActivity(Intent.createChooser(shareIntent, "Send to..."))
                    } catch (e: Exception) {
                    }
                }
            }
            else ->{
                val activity = mContext as TextActivity
                activity.apply {
                    try {
                        val dialogBuilderHelper = AlertDialog.Builder(mContext)
                        val inflater = layoutInflater
                        // Inflated with a null root because the AlertDialog, not a parent view,
                        // takes the layout through setView.
                        val dialog1 : View= inflater.inflate(R.layout.dialog1, null)
                        dialogBuilderHelper.setView(dialog1)
                        val quoteDialog: AlertDialog = dialogBuilderHelper.create()
                        val noQuote = dialog1.findViewById<Button>(R.id.no_quote)
                        val listQuote = dialog1.findViewById<Button>(R.id.list_quote)
                        val customQuote = dialog1.findViewById<Button>(R.id.custom_quote)
                        val closeDialog = dialog1.findViewById<ImageView>(R.id.close_dialog1)
                        // The close icon is a square a tenth of AppConstant.unitWidth on each
                        // side; integer division truncates, so 1085 gives 108.
                        closeDialog.layoutParams.width= AppConstant.unitWidth/10
                        closeDialog.layoutParams.height= AppConstant.unitWidth/10
                        closeDialog.setOnClickListener(DismissDialogListener(1, quoteDialog))
                        // Here this is the TextActivity from apply, passed along with the dialog
                        // so each button's listener can act on both.
                        noQuote.setOnClickListener(QuoteClearListener(this,quoteDialog))
                        listQuote.setOnClickListener(QuoteListOpenListener(this, quoteDialog))
                        customQuote.setOnClickListener(CustomQuoteOpenListener(this, quoteDialog))
                        // Shown only after every button has its listener attached.
                        quoteDialog.show()
                    }catch (exc:java.lang.Exception){}
                }
            }
        }
    }
}
