package picker

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.gardenphotoframes.TextActivity

/**
 * Result of QuoteListActivity and of CustomQuoteActivity: on RESULT_OK the returned "quote"
 * becomes the text and the outline text of quoteTxt.
 */
class QuoteResultCallback(val activity: TextActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val quote = result.data?.getStringExtra("quote")
            activity.quoteTxt.text = quote
            activity.quoteTxt.setStrokeText(quote)
        }
    }
}
