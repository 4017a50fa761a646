// Stand-in for the maker's web API (the hosts photoframes.example, reports.example, apps.example
// and stats.example of the app's code): a JDK HttpServer on 127.0.0.1. GET
// Greeting/greetings.php?cat=C&count=N answers {"Greetings":[{"imgurl": ...}]} with links to the
// first N (by name) PNGs of images/C, which it serves under Greeting/images/C/. The POSTs
// api/appclick.php, api/view.php, error.php and rkr/quote.php decode their form fields, keep each
// request as a properties file in target/webapi-standin/received (numbered, named by the path)
// and answer success. start() also installs ExampleHosts, which sends the code's https URLs of
// those hosts here. The tests and the start command start it.
package standin.webapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Properties

object WebApiStandIn {
    val images = File("stubs/standin/webapi/images")
    val receivedDir = File("target/webapi-standin/received")
    val posts = listOf("api/appclick.php", "api/view.php", "error.php", "rkr/quote.php")
    private var server: HttpServer? = null

    /** Starts on a free port of 127.0.0.1 with an empty record and sends the hosts to it. */
    fun start() {
        stop()
        receivedDir.deleteRecursively()
        receivedDir.mkdirs()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/Greeting/greetings.php", ::greetings)
        s.createContext("/Greeting/images/", ::image)
        for (path in posts) s.createContext("/$path") { post(path, it) }
        s.start()
        server = s
        System.setProperty(ExampleHosts.PORT, s.address.port.toString())
        ExampleHosts.install()
    }

    /** Stops the server; the hosts then refuse connections, as a server that is down does. */
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The form fields of each request that [path] received since the start, in order. */
    fun received(path: String): List<Map<String, String>> =
        (receivedDir.listFiles { f -> f.name.endsWith(" " + path.replace('/', '_') + ".properties") } ?: emptyArray())
            .sortedBy { it.name }
            .map { f -> Properties().apply { f.reader().use { load(it) } }.let { p -> p.stringPropertyNames().associateWith { p.getProperty(it) } } }

    private fun greetings(ex: HttpExchange) {
        val query = form(ex.requestURI.rawQuery ?: "")
        val cat = query["cat"] ?: ""
        val files = File(images, cat).listFiles { f -> f.name.endsWith(".png") }?.sortedBy { it.name } ?: emptyList()
        val count = query["count"]?.toIntOrNull() ?: files.size
        val host = ex.requestHeaders.getFirst(ExampleHosts.FORWARDED_HOST)
        val base = if (host != null) "https://$host" else "http://127.0.0.1:${ex.localAddress.port}"
        val links = files.take(count.coerceAtLeast(0)).joinToString(",") { "{\"imgurl\":\"$base/Greeting/images/$cat/${it.name}\"}" }
        answer(ex, 200, "application/json", "{\"Greetings\":[$links]}")
    }

    private fun image(ex: HttpExchange) {
        val file = File(images, ex.requestURI.path.removePrefix("/Greeting/images/"))
        if (!file.isFile) return answer(ex, 404, "text/plain", "not found")
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, file.length())
        ex.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    private fun post(path: String, ex: HttpExchange) {
        val fields = form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val number = receivedDir.list()?.size ?: 0
        val file = File(receivedDir, "%04d %s.properties".format(number, path.replace('/', '_')))
        file.writer().use { w -> Properties().apply { putAll(fields) }.store(w, "POST /$path") }
        answer(ex, 200, "application/json", "{\"status\":\"success\"}")
    }

    private fun form(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }

    private fun answer(ex: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
