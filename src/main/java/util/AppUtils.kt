package util

import android.content.Context
import android.net.ConnectivityManager

/** GreetingActivity's helpers: the downloaded greeting links and the network check. */
class AppUtils {
    /** True when the device has a connected network. */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    companion object {
        var greetingUrls: MutableList<String> = ArrayList()
    }
}
