package util

import android.content.Context

// SKELETON (issue 11)
class AppUtils {
    fun isNetworkAvailable(context: Context): Boolean = false

    companion object {
        var greetingUrls: MutableList<String> = ArrayList()
    }
}
