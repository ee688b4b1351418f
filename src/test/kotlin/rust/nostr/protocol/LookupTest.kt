package rust.nostr.protocol

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LookupTest {
    companion object {
        private val keys = Keys.generate()
        private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        private val host get() = "127.0.0.1:${server.address.port}"

        private fun answer(exchange: HttpExchange, status: Int, body: String) {
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }

        @JvmStatic
        @BeforeAll
        fun start() {
            val pk = keys.publicKey().toHex()
            server.createContext("/.well-known/nostr.json") {
                answer(it, 200, """{"names":{"bob":"$pk"},"relays":{"$pk":["wss://relay.example.com"]}}""")
            }
            server.createContext("/") {
                if (it.requestHeaders.getFirst("Accept") != "application/nostr+json") {
                    answer(it, 406, "")
                } else {
                    answer(
                        it, 200,
                        """{"name":"Test relay","description":"A relay on loopback","pubkey":"$pk",""" +
                            """"contact":"admin@example.com","supported_nips":[1,11],"software":"test","version":"1.0"}""",
                    )
                }
            }
            server.start()
        }

        @JvmStatic
        @AfterAll
        fun stop() = server.stop(0)
    }

    @Test
    fun nip05() {
        val profile = getNip05Profile("bob@$host", null)
        assertEquals(keys.publicKey().toHex(), profile.publicKey().toHex())
        assertEquals(listOf("wss://relay.example.com"), profile.relays())

        verifyNip05(keys.publicKey(), "bob@$host", null)
        assertThrows<NostrException> { verifyNip05(keys.publicKey(), "alice@$host", null) }
        assertThrows<NostrException> { verifyNip05(Keys.generate().publicKey(), "bob@$host", null) }
    }

    @Test
    fun relayInformationDocument() {
        val doc = RelayInformationDocument.get("ws://$host", null)
        assertEquals("Test relay", doc.name())
        assertEquals("A relay on loopback", doc.description())
        assertEquals(keys.publicKey().toHex(), doc.pubkey())
        assertEquals("admin@example.com", doc.contact())
        assertEquals("test", doc.software())
        assertEquals("1.0", doc.version())
        assertEquals(listOf<UShort>(1u, 11u), doc.supportedNips())
    }
}
