/*
 * Runs NodePinger against two loopback servers: one answers JSON-RPC over HTTP, and one accepts
 * connections and closes them. The listener must hear about both nodes, and only the first may be
 * marked successful.
 */
package io.taldano.monerokit.util

import com.sun.net.httpserver.HttpServer
import io.taldano.monerokit.data.NodeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import kotlin.concurrent.thread

class NodePingerTest {

    @Test
    fun pingsEveryNodeAndEachAnswersTheListener() {
        val loopback = InetAddress.getLoopbackAddress()
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        val answering = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        answering.createContext("/json_rpc") { exchange ->
            val body = """{"jsonrpc":"2.0","id":"0","result":{"height":1}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        answering.start()
        val silent = ServerSocket(0, 5, loopback)
        // Accepting and closing at once gives a connection with no HTTP reply. runCatching
        // swallows the error accept throws once the socket closes. The daemon flag keeps this
        // thread from holding the JVM open.
        thread(isDaemon = true) { while (!silent.isClosed) runCatching { silent.accept().close() } }
        try {
            val good = NodeInfo("127.0.0.1", answering.address.port)
            val bad = NodeInfo("127.0.0.1", silent.localPort)
            // Synchronized, so the listener can add from any thread.
            val published = Collections.synchronizedList(mutableListOf<NodeInfo>())

            NodePinger.execute(listOf(good, bad)) { published.add(it) }

            assertEquals(setOf(good, bad), published.toSet())
            assertTrue(good.isSuccessful)
            assertFalse(bad.isSuccessful)
            assertTrue(good.responseTime < NodePinger.MAX_TIME * 1000)
        } finally {
            answering.stop(0)
            silent.close()
        }
    }
}
