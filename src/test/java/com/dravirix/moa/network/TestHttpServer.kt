/*
 * Runs a JDK HttpServer on a free loopback port. Every request is appended to requests and then
 * answered from the route table, keyed on the path without its query. Unrouted paths get 404.
 * Tests register routes and point the code under test at baseUrl, and close stops the server at
 * once.
 */
package com.dravirix.moa.network

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Local HTTP server for tests: answers each path from the routes it was given and records the
 * requests it got.
 */
class TestHttpServer : AutoCloseable {
    data class Answer(val status: Int, val body: String = "", val headers: Map<String, String> = emptyMap()) {
        companion object {
            /**
             * Adds the JSON content type. A caller's own "Content-Type" entry is replaced, because
             * the right-hand pair wins in the map plus.
             */
            fun json(body: String, headers: Map<String, String> = emptyMap()) =
                Answer(200, body, headers + ("Content-Type" to "application/json"))
        }
    }
    data class Request(val method: String, val uri: String, val headers: Map<String, String>, val body: String)

    private val routes = mutableMapOf<String, (Request) -> Answer>()
    /**
     * Copy-on-write because the handler appends from the server's thread while tests read the
     * list.
     */
    val requests = CopyOnWriteArrayList<Request>()

    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val request = Request(
                method = exchange.requestMethod,
                uri = exchange.requestURI.toString(),
                headers = exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() },
                body = exchange.requestBody.readBytes().decodeToString(),
            )
            requests += request
            val answer = routes[exchange.requestURI.path]?.invoke(request) ?: Answer(404)
            answer.headers.forEach { (key, value) -> exchange.responseHeaders.add(key, value) }
            val bytes = answer.body.encodeToByteArray()
            // A length of -1 sends no body, while 0 would mean a chunked body. So an empty answer,
            // such as a 204, must use -1.
            exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    val baseUrl: String = "http://${server.address.hostString}:${server.address.port}"

    fun route(path: String, answer: (Request) -> Answer) {
        routes[path] = answer
    }

    override fun close() = server.stop(0)
}
