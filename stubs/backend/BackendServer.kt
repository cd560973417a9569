/*
 * Stand-in for the app's backend: a small working HTTP server on 127.0.0.1 that serves
 * every path of the app's Retrofit interfaces (com.quadevik.data.api) from its own in-memory state
 * (Store, loaded with stubs/backend/seed.json). The app reaches it through the system properties
 * scala.host = http://127.0.0.1:<port>/api/ and scala.host_usta = http://127.0.0.1:<port>/usta/
 * (see useAsAppHost). Run alone: main(), port from the first argument, else scala.backend.port, else 8080.
 */
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as a handler sees it: path numbers, query, JSON body, the signed-in user. */
class Call(val ex: HttpExchange, val path: String, val params: List<String>, val bytes: ByteArray, val me: User?) {
    val query: Map<String, String> = parseForm(ex.requestURI.rawQuery)
    val body: JsonObject by lazy {
        if (bytes.isEmpty()) JsonObject() else JsonParser.parseString(String(bytes)).let {
            if (it.isJsonObject) it.asJsonObject else fail(400, "A JSON object is expected.")
        }
    }
    val form: Map<String, String> by lazy { parseForm(String(bytes)) }
    fun id(i: Int = 0) = params[i].toInt()
    fun q(name: String) = query[name]?.takeIf { it.isNotEmpty() }
    fun qi(name: String) = q(name)?.toIntOrNull()
    fun user(): User = me ?: fail(401, "Unauthenticated.")
    fun has(key: String) = body.has(key) && body.get(key) !is JsonNull
    fun str(key: String): String? = if (has(key)) body.get(key).asString else null
    fun int(key: String): Int? = if (has(key)) body.get(key).asInt else null
    fun num(key: String): Double? = if (has(key)) body.get(key).asDouble else null
    fun bool(key: String): Boolean? = if (has(key)) body.get(key).asBoolean else null
    fun obj(key: String): JsonObject? = if (has(key)) body.get(key).asJsonObject else null
    fun list(key: String): List<JsonElement> = if (has(key)) body.getAsJsonArray(key).toList() else emptyList()

    /** The named part of a multipart/form-data body: file name, content type, bytes. */
    fun part(name: String): Triple<String?, String, ByteArray>? {
        val boundary = "--" + (ex.requestHeaders.getFirst("Content-Type") ?: "").substringAfter("boundary=", "").trim('"')
        if (boundary == "--") return null
        for (chunk in String(bytes, Charsets.ISO_8859_1).split(boundary)) {
            val headEnd = chunk.indexOf("\r\n\r\n")
            if (headEnd < 0 || !chunk.substring(0, headEnd).contains("name=\"$name\"")) continue
            val head = chunk.substring(0, headEnd)
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("(?i)content-type: *(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
            return Triple(file, type, chunk.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
        return null
    }
}

fun parseForm(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

/** An answer that is not JSON (asset files, the checkout and help pages). */
class Raw(val type: String, val bytes: ByteArray)

class Route(val method: String, val pattern: Regex, val auth: Boolean, val handler: Call.() -> Any?)

/** The routes of the API, relative to HOST + "v4/"; each group of them is in its own file. */
class Api(val store: Store) {
    val routes = mutableListOf<Route>()

    /** [path] uses {} for a number and {s} for a word; [auth] requires a valid bearer token. */
    fun route(method: String, path: String, auth: Boolean = true, handler: Call.() -> Any?) {
        routes += Route(method, Regex(path.replace("{}", "(\\d+)").replace("{s}", "([^/]+)")), auth, handler)
    }

    init {
        accountRoutes(); matchRoutes(); leagueRoutes(); chatRoutes()
    }
}

class BackendServer(port: Int = 0, seed: File = defaultSeed()) {
    val store = Store.load(seed)
    private val api = Api(store)
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().create()

    val port: Int get() = http.address.port
    val host: String get() = "http://127.0.0.1:$port/api/"
    val hostUsta: String get() = "http://127.0.0.1:$port/usta/"

    fun start(): BackendServer {
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { ex -> serve(ex) }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /** Points the app's network module (app.config.AppBuildConfig) at this server. */
    fun useAsAppHost(): BackendServer {
        System.setProperty("scala.host", host)
        System.setProperty("scala.host_usta", hostUsta)
        return this
    }

    /**
     * For tests only: completes the user's open checkouts for a league cycle as if paid, which joins
     * them. Nothing else in the server marks a payment paid.
     */
    fun markPaid(userId: Int, cycleId: Int) = synchronized(store) {
        store.checkouts.filter { it.cycleId == cycleId && userId in it.userIds && it.status == "open" }.forEach {
            it.status = "paid"
            val (league, cycle) = store.cycleOf(it.cycleId)
            store.enter(league, cycle, it.userIds, it.amount)
        }
    }

    private fun serve(ex: HttpExchange) {
        val (status, body) = try {
            val bytes = ex.requestBody.readBytes()
            synchronized(store) {
                store.baseUrl = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port")
                dispatch(ex, bytes)
            }
        } catch (e: ApiError) {
            e.status to mapOf("message" to e.message, "errors" to e.errors)
        } catch (e: RuntimeException) {
            (if (e is NumberFormatException || e is IllegalStateException || e is com.google.gson.JsonParseException) 400 else 500) to
                mapOf("message" to (e.message ?: e.toString()))
        }
        val (type, bytes) = if (body is Raw) body.type to body.bytes
        else "application/json" to gson.toJson(body ?: emptyMap<String, Any>()).toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.responseHeaders.add("Cache-Control", "no-store")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange, bytes: ByteArray): Pair<Int, Any?> {
        val path = ex.requestURI.rawPath
        val method = ex.requestMethod
        val relative = when {
            path.startsWith("/api/v4/") -> path.removePrefix("/api/v4/")
            path == "/usta/oauth/token" && method == "POST" ->
                return 200 to ustaExchange(Call(ex, path, emptyList(), bytes, null))
            else -> return 200 to pages(path)
        }
        for (r in api.routes) {
            if (r.method != method) continue
            val m = r.pattern.matchEntire(relative) ?: continue
            val bearer = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
            val me = store.tokens[bearer]?.let { store.users[it] }
            if (r.auth && me == null) fail(401, "Unauthenticated.")
            return 200 to r.handler(Call(ex, path, m.groupValues.drop(1), bytes, me))
        }
        fail(404, "No route for $method $relative.")
    }

    /** The federation's OAuth code exchange (AuthUstaApi): any code gives a token for a new user. */
    private fun ustaExchange(call: Call): Any {
        val code = call.form["code"]
        if (code.isNullOrEmpty() || call.form["client_id"].isNullOrEmpty()) fail(400, "invalid_request")
        val token = "fed-" + java.util.UUID.randomUUID().toString().replace("-", "")
        store.federated[token] = store.federatedUser(token).id
        return mapOf("access_token" to token, "id_token" to token, "refresh_token" to token.reversed(), "token_type" to "Bearer", "expires_in" to 3600)
    }

    /** Files of uploaded assets, the checkout page (always unpaid here) and the help pages. */
    private fun pages(path: String): Any {
        val id = path.substringAfterLast('/').toIntOrNull() ?: fail(404, "Not found.")
        fun html(title: String, text: String) = Raw("text/html; charset=utf-8", "<html><body><h1>$title</h1><p>$text</p></body></html>".toByteArray())
        return when {
            path.startsWith("/files/") -> store.assets[id]?.let { Raw(it.type, it.bytes) } ?: fail(404, "Not found.")
            path.startsWith("/checkout/") -> store.checkouts.find { it.id == id }?.let {
                html("Checkout ${it.id}: ${it.status}", "This local stand-in takes no payments. <a href=\"/checkout/payment_method_canceled\">Back</a>")
            } ?: fail(404, "Not found.")
            path.startsWith("/help/") -> store.helpQa.find { it.id == id }?.let { html(it.title, it.text) } ?: fail(404, "Not found.")
            else -> fail(404, "Not found.")
        }
    }

    companion object {
        /** The seed file: the system property scala.backend.seed, else stubs/backend/seed.json under the working directory. */
        fun defaultSeed() = File(System.getProperty("scala.backend.seed", "stubs/backend/seed.json"))

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: System.getProperty("scala.backend.port", "8080").toInt()
            val server = BackendServer(port).start()
            println("Backend stand-in on ${server.host} (scala.host) and ${server.hostUsta} (scala.host_usta); Ctrl-C stops it.")
        }
    }
}
