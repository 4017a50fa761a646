package b6

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The one error reporter: execute(className, error) posts ClassName and Error form-encoded to the
 * error endpoint in the background, as ErrorReportSender does, and returns at once. Failures are
 * dropped; a null value makes URLEncoder throw, so that report is not sent.
 */
class ErrorReporter {
    fun execute(vararg params: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = URLEncoder.encode("ClassName", "UTF-8") + "=" + URLEncoder.encode(params[0], "UTF-8") +
                    "&" + URLEncoder.encode("Error", "UTF-8") + "=" + URLEncoder.encode(params[1], "UTF-8")
                val conn: URLConnection = URL("https://reports.example/error.php").openConnection()
                conn.doOutput = true
                val wr = OutputStreamWriter(conn.getOutputStream())
                wr.write(data)
                wr.flush()
                // Asking for the response sends the request.
                BufferedReader(InputStreamReader(conn.getInputStream()))
            } catch (ignored: Exception) {
            }
        }
    }
}
