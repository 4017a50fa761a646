// Part of the web API stand-in: a handler for https URLs that sends the app's *.example hosts to
// the stand-in on 127.0.0.1 (port from the system property standin.webapi.port), the way a hosts
// entry would, and refuses every other host, so a run never reaches an outside address. A JVM
// takes one URL handler factory, and Robolectric may load this class more than once, so the
// installed mark is a system property.
package standin.webapi

import java.io.IOException
import java.net.ConnectException
import java.net.InetAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

object ExampleHosts {
    const val PORT = "standin.webapi.port"
    const val FORWARDED_HOST = "X-Forwarded-Host"
    private const val INSTALLED = "standin.webapi.installed"

    fun install() {
        if (System.getProperty(INSTALLED) != null) return
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler() else null }
        System.setProperty(INSTALLED, "true")
    }

    private class Handler : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection {
            if (!u.host.endsWith(".example")) throw IOException("${u.host}: runs with the web API stand-in reach no outside host")
            val port = System.getProperty(PORT) ?: throw ConnectException("the web API stand-in was not started")
            val connection = URL("http", "127.0.0.1", port.toInt(), u.file).openConnection()
            connection.setRequestProperty(FORWARDED_HOST, u.host)
            return connection
        }

        override fun getDefaultPort() = 443

        // URL.equals and hashCode would otherwise look the host up.
        override fun getHostAddress(u: URL): InetAddress? = null
    }
}
