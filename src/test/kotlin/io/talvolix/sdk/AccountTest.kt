/*
 * Exercises TalvoLix accounts end to end on regtest, with each test generating fresh accounts
 * inside a JUnit temporary directory. The tests drive contacts, relays, settings and chain syncs,
 * and they observe a SyncHandler's messages through a blocking queue. Each expected message is
 * awaited with a timeout. Each expected silence is a poll for a fixed wait that must return null,
 * so it holds only within that wait.
 */
package io.talvolix.sdk

import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.Metadata

class AccountTest {
    @TempDir
    lateinit var dir: Path

    /**
     * Both password arguments are "pw", so TalvoLix.open with "pw" can reopen the account.
     * Accounts with different names share dir.
     */
    private fun account(name: String) =
        TalvoLix.generate(dir.toString(), name, "pw", "pw", WordCount.W12, null, Network.REGTEST)

    /** Collects what a SyncHandler hears. */
    private class Heard : SyncHandler {
        val messages = LinkedBlockingQueue<Message>()
        override fun handle(msg: Message) { messages.add(msg) }
        // Returns null after 5 seconds without a message, so a missing message fails an
        // assertEquals instead of hanging the test.
        fun next(): Message? = messages.poll(5, TimeUnit.SECONDS)
    }

    @Test
    fun syncHandlerHearsHandledEventsUntilAborted() {
        val a = account("a")
        val b = account("b")
        val heard = Heard()
        // handleSync returns a handle, and calling abort on it stops delivery to heard.
        val abort = a.handleSync(heard)
        a.addContact(b.keys().publicKey())
        // Adding a contact yields exactly one EventHandledMsg for contacts.
        assertEquals(Message.EventHandledMsg(EventHandled.Contacts), heard.next())
        abort.abort()
        assertTrue(abort.isAborted())
        a.removeContact(b.keys().publicKey())
        // After the abort, the removal must produce nothing within half a second.
        assertNull(heard.messages.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun syncsReportTheChainsBlockHeight() {
        val a = account("a")
        val chain = dir.resolve("chain.json").toFile()
        // Rewrites the file as a chain of one transaction, using a 64-hex-character txid and the
        // given height as its tip.
        fun tip(height: Int) =
            chain.writeText("""[{"txid":"${"11".repeat(32)}","inputs":[],"outputs":[],"height":$height,"time":1700000000}]""")
        tip(120)
        a.useElectrumServer("file://$chain")
        assertEquals(120u, a.blockHeight())
        val heard = Heard()
        a.handleSync(heard)
        // An explicit sync from height 100 reports the height once.
        a.syncEmptyHistoryFrom(100u)
        assertEquals(Message.BlockHeightUpdated, heard.next())
        // Once started, the account notices the file moving to 121 with no further call.
        a.start()
        tip(121)
        assertEquals(Message.BlockHeightUpdated, heard.next())
        assertEquals(121u, a.blockHeight())
        a.stop()
        // The sleep gives stop time to take hold before the tip moves. Then 2 seconds must pass
        // with no message.
        Thread.sleep(200)
        tip(122)
        assertNull(heard.messages.poll(2, TimeUnit.SECONDS))
        // Restarted, the account syncs its policy in one loop: one round a second at most.
        a.savePolicy("p", "", "tr(${a.keys().publicKey().toHex()})", listOf())
        a.start()
        // Drains messages up to the first WalletSyncCompleted. The error fires if any 5-second
        // wait brings nothing.
        while (heard.next()?.let { it !is Message.WalletSyncCompleted } ?: error("no sync")) {}
        a.stop()
        a.start()
        val until = System.nanoTime() + 2_500_000_000
        var rounds = 0
        while (System.nanoTime() < until) {
            if (heard.messages.poll(until - System.nanoTime(), TimeUnit.NANOSECONDS) is Message.WalletSyncCompleted) rounds++
        }
        // With at most one round a second, rounds can finish near 0, 1 and 2 seconds into the
        // 2.5-second window, hence 1..3.
        assertTrue(rounds in 1..3, "$rounds syncs in 2.5 s")
        a.shutdown()
        // After shutdown, even an explicit sync yields nothing within 500 ms.
        a.syncEmptyHistoryFrom(0u)
        assertNull(heard.messages.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun settingsAreKeptWhenSaved() {
        val a = account("a")
        val config = a.config()
        config.setElectrumEndpoint("ssl://localhost:50002")
        config.setBlockExplorer("http://localhost:9000")
        config.save()
        // Reads through a separate TalvoLix opened from dir, so the values must come from what
        // save stored.
        val reopened = TalvoLix.open(dir.toString(), "a", "pw", Network.REGTEST).config()
        assertEquals("ssl://localhost:50002", reopened.electrumEndpoint())
        assertEquals("http://localhost:9000", reopened.blockExplorer())
    }

    @Test
    fun relays() {
        val a = account("a")
        // relays() starts as exactly the defaults in their order, and addRelay appends at the end.
        assertEquals(a.defaultRelays(), a.relays().map { it.url() })
        a.addRelay("wss://relay.example.test")
        assertEquals(a.defaultRelays() + "wss://relay.example.test", a.relays().map { it.url() })
        a.removeRelay("wss://relay.example.test")
        assertEquals(a.defaultRelays(), a.relays().map { it.url() })
        // A url without a scheme is refused with TalvoLixException.
        assertThrows<TalvoLixException> { a.addRelay("relay.example.test") }
    }

    @Test
    fun rebroadcastReachesANewRelay() {
        val a = account("a")
        val b = account("b")
        a.setMetadata(Metadata().setName("alice"))
        val url = "wss://new.example.test"
        // Leaves b with only the new relay, so b can see a's metadata only once a publishes there.
        for (r in b.defaultRelays()) b.removeRelay(r)
        b.addRelay(url)
        assertNull(b.getPublicKeyMetadata(a.keys().publicKey()).getName())
        a.addRelay(url)
        // Sends a's earlier events again, and they now also reach the relay b listens to.
        a.rebroadcastAllEvents()
        assertEquals("alice", b.getPublicKeyMetadata(a.keys().publicKey()).getName())
    }

    @Test
    fun contactsAndProfiles() {
        val a = account("a")
        val b = account("b")
        b.setMetadata(Metadata().setName("bob"))
        // a reads b's name before any contact link exists.
        assertEquals("bob", a.getPublicKeyMetadata(b.keys().publicKey()).getName())
        a.addContact(b.keys().publicKey())
        assertEquals(listOf(b.keys().publicKey().toHex()), a.getContacts().map { it.publicKey().toHex() })
        a.removeContact(b.keys().publicKey())
        assertEquals(listOf<String>(), a.getContacts().map { it.publicKey().toHex() })
        assertEquals(a.keys().publicKey().toHex(), a.getProfile().publicKey().toHex())
    }

    @Test
    fun subscribeHandlesStoredEventsAgainAfterClearCache() {
        val a = account("a")
        a.addContact(account("b").keys().publicKey())
        // After clearCache, a fresh subscribe must handle the stored contact list again and report
        // it to heard.
        a.clearCache()
        val heard = Heard()
        a.handleSync(heard)
        a.subscribe()
        assertEquals(Message.EventHandledMsg(EventHandled.Contacts), heard.next())
        assertEquals(1, a.getContacts().size)
    }
}
