package rust.nostr.sdk

import java.time.Duration
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventBuilder
import rust.nostr.protocol.FileMetadata
import rust.nostr.protocol.Filter
import rust.nostr.protocol.Keys
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.RelayMessage
import rust.nostr.protocol.nip04Decrypt

class ClientTest {
    // The stand-in's relay store lives as long as the process: each test takes its own relay URL.
    private fun relayUrl() = "wss://relay-${UUID.randomUUID()}.test"

    private fun connected(keys: Keys, url: String, opts: Options = Options()): Client =
        Client.withOpts(keys, opts).also { it.addRelay(url); it.connect() }

    @Test
    fun relayPoolAndLifecycle() {
        val url = relayUrl()
        val client = Client(Keys.generate())
        assertTrue(client.addRelay(url))
        assertFalse(client.addRelay(url))
        assertEquals(listOf(url), client.relays().keys.toList())
        assertEquals(url, client.relay(url).url())
        assertFalse(client.isRunning())
        client.start()
        assertTrue(client.isRunning())
        client.disconnectRelay(url)
        assertThrows(NostrSdkException::class.java) { client.sendEvent(EventBuilder.newTextNote("x", listOf()).toEvent(client.keys())) }
        client.connectRelay(url)
        client.sendEvent(EventBuilder.newTextNote("x", listOf()).toEvent(client.keys()))
        client.stop()
        assertFalse(client.isRunning())
        client.removeRelay(url)
        assertTrue(client.relays().isEmpty())
    }

    @Test
    fun subscriberReceivesWhatAnotherClientPublishes() {
        val url = relayUrl()
        val alice = Keys.generate()
        val a = connected(alice, url)
        val b = connected(Keys.generate(), url)
        val filter = Filter().author(alice.publicKey())
        val received = CountDownLatch(1)
        val eose = CountDownLatch(1)
        var got: Event? = null
        b.subscribe(listOf(filter))
        b.handleNotifications(object : HandleNotification {
            override fun handleMsg(relayUrl: String, msg: RelayMessage) {
                if (msg is RelayMessage.EndOfStoredEvents) eose.countDown()
            }
            override fun handle(relayUrl: String, event: Event) {
                got = event
                received.countDown()
            }
        })
        assertTrue(eose.await(5, TimeUnit.SECONDS))
        val id = a.sendEvent(EventBuilder.newTextNote("hello", listOf()).toEvent(alice))
        assertTrue(received.await(5, TimeUnit.SECONDS))
        assertEquals(id.toHex(), got!!.id().toHex())
        val found = b.getEventsOf(listOf(filter), Duration.ofSeconds(1))
        assertEquals(listOf(id.toHex()), found.map { it.id().toHex() })
        assertEquals("hello", b.database().eventById(id).content())
        b.stop()
    }

    @Test
    fun publishingHonoursOptions() {
        val url = relayUrl()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val opts = Options()
        val pow = opts.difficulty(8u)
        assertNotSame(opts, pow)
        val a = connected(alice, url, pow.skipDisconnectedRelays(true))
        assertTrue(a.setMetadata(Metadata().setName("alice")).toHex().startsWith("00"))
        a.updateDifficulty(0u)
        val dm = a.sendDirectMsg(bob.publicKey(), "secret", null)
        a.fileMetadata("a file", FileMetadata("https://example.com/f.png", "image/png", "ab".repeat(32)))
        a.sendMsg(ClientMessage.EventMsg(EventBuilder.newTextNote("via msg", listOf()).toEvent(alice)))
        val b = connected(bob, url)
        val events = b.getEventsOf(listOf(Filter().author(alice.publicKey())), null)
        assertEquals(listOf(0uL, 1uL, 4uL, 1063uL), events.map { it.kind() }.sorted())
        val msg = events.first { it.id().toHex() == dm.toHex() }
        assertEquals("secret", nip04Decrypt(bob.secretKey(), alice.publicKey(), msg.content()))
    }

    @Test
    fun errors() {
        val client = Client(Keys.generate())
        assertThrows(NostrSdkException::class.java) { client.relay(relayUrl()) }
        assertThrows(NostrSdkException::class.java) { client.addRelay("https://not-a-relay.test") }
        client.addRelay(relayUrl())
        assertThrows(NostrSdkException::class.java) {
            client.sendEvent(EventBuilder.newTextNote("nobody hears", listOf()).toEvent(client.keys()))
        }
    }

    @Test
    fun handlerFindsAnAcceptedEventInTheDatabase() {
        val keys = Keys.generate()
        val client = connected(keys, relayUrl())
        val db = client.database()
        val missing = AtomicInteger()
        val oks = CountDownLatch(200)
        client.handleNotifications(object : HandleNotification {
            override fun handleMsg(relayUrl: String, msg: RelayMessage) {
                if (msg !is RelayMessage.Ok) return
                runCatching { db.eventById(msg.eventId) }.onFailure { missing.incrementAndGet() }
                oks.countDown()
            }
            override fun handle(relayUrl: String, event: Event) {}
        })
        repeat(200) { client.sendEvent(EventBuilder.newTextNote("n$it", listOf()).toEvent(keys)) }
        assertTrue(oks.await(5, TimeUnit.SECONDS))
        assertEquals(0, missing.get())
        client.stop()
    }
}
