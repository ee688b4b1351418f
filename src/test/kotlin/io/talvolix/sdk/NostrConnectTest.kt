/*
 * Tests an account's side of remote signing sessions. A helper App with its own keys and client on
 * a local relay opens a session from a nostrconnect URI, sends encrypted requests addressed to the
 * account, and reads the decrypted answers. The tests check that pending requests are listed, and
 * that approve, reject and timed auto-approval each decide a request. Unknown apps, unknown ids
 * and duplicate sessions must be refused with TalvoLixException.
 */
package io.talvolix.sdk

import java.net.URLEncoder
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventBuilder
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.protocol.JsonValue
import rust.nostr.protocol.Keys
import rust.nostr.protocol.NostrConnectMessage
import rust.nostr.protocol.NostrConnectUri
import rust.nostr.protocol.PublicKey
import rust.nostr.protocol.RelayMessage
import rust.nostr.protocol.nip04Decrypt
import rust.nostr.sdk.Client
import rust.nostr.sdk.HandleNotification

class NostrConnectTest {
    @TempDir
    lateinit var dir: Path

    /**
     * Both password arguments are "pw", and every account in a test shares dir.
     */
    private fun account(name: String) = TalvoLix.generate(dir.toString(), name, "pw", "pw", WordCount.W12, null, Network.REGTEST)

    /** An app with its own keys on the accounts' default relay: it hears the answers sent to it. */
    private class App {
        val keys = Keys.generate()
        // The client is added to RELAY and connected while App is being constructed, before init
        // subscribes.
        val client = Client(keys).also { it.addRelay(RELAY); it.connect() }
        // Declared above init, and Kotlin runs initializers in order, so the queue exists before
        // the handler can add to it.
        val heard = LinkedBlockingQueue<String>()
        // A getter, so each read parses a new URI. The metadata JSON is URL-encoded, e.g.
        // {"name":"app"} becomes %7B%22name%22%3A%22app%22%7D.
        val uri: NostrConnectUri get() =
            NostrConnectUri.fromString("nostrconnect://${keys.publicKey().toHex()}?relay=$RELAY&metadata=" + URLEncoder.encode("{\"name\":\"app\"}", "UTF-8"))

        init {
            // Only events of this kind that are tagged with the App's own key reach the handler.
            client.subscribe(listOf(Filter().kind(24133u).pubkey(keys.publicKey())))
            client.handleNotifications(object : HandleNotification {
                // Relay messages are ignored, and only events are collected.
                override fun handleMsg(relayUrl: String, msg: RelayMessage) {}
                override fun handle(relayUrl: String, event: Event) {
                    // Decrypts with the App's secret key and the sender's public key, so heard
                    // holds the plain JSON of each message.
                    heard.add(nip04Decrypt(keys.secretKey(), event.pubkey(), event.content()))
                }
            })
        }

        // Builds a request from the App's keys to the account's public key and signs it with the
        // App's keys. It returns the sent event's id, which the account later uses to name the
        // request.
        fun send(to: TalvoLix, id: String, method: String, vararg params: JsonValue): EventId =
            client.sendEvent(EventBuilder.nostrConnect(keys, to.keys().publicKey(), NostrConnectMessage.Request(id, method, params.toList())).toEvent(keys))

        /** The first message heard that carries this request id. */
        fun answer(id: String): String {
            // Messages for other ids are removed from heard while looking. Each wait is at most 5
            // seconds, so a missing answer fails instead of hanging.
            while (true) {
                val m = heard.poll(5, TimeUnit.SECONDS) ?: error("no answer to $id")
                // Matches on the raw substring "id":"<id>", so the JSON must carry no space around
                // the colon.
                if (m.contains("\"id\":\"$id\"")) return m
            }
        }
    }

    @Test
    fun approvedRequestIsAnsweredToTheApp() {
        val a = account("a")
        val app = App()
        a.newNostrConnectSession(app.uri)
        assertEquals(listOf(app.keys.publicKey().toHex()), a.getNostrConnectSessions().map { it.uri.publicKey().toHex() })
        // Opening the session itself sends the App a connect message.
        assertTrue(app.heard.poll(5, TimeUnit.SECONDS)!!.contains("\"method\":\"connect\""))

        val id = app.send(a, "r1", "get_public_key")
        // With false, the list holds undecided requests. With true it holds approved ones, as the
        // asserts after approval show.
        val pending = a.getNostrConnectRequests(false).single()
        assertEquals(id.toHex(), pending.eventId().toHex())
        assertEquals(app.keys.publicKey().toHex(), pending.appPublicKey().toHex())
        assertEquals(NostrConnectMessage.Request("r1", "get_public_key", listOf()), pending.message())
        assertFalse(pending.approved())

        a.approveNostrConnectRequest(id)
        assertTrue(a.getNostrConnectRequests(false).isEmpty())
        assertTrue(a.getNostrConnectRequests(true).single().approved())
        // The answer to get_public_key carries the account's public key in hex.
        assertTrue(app.answer("r1").contains("\"result\":\"${a.keys().publicKey().toHex()}\""))
    }

    @Test
    fun rejectDropsAndAutoApproveAnswersTheNextRequest() {
        val a = account("a")
        val app = App()
        a.newNostrConnectSession(app.uri)
        a.rejectNostrConnectRequest(app.send(a, "r1", "ping"))
        // A rejected request shows up in neither list.
        assertTrue(a.getNostrConnectRequests(false).isEmpty() && a.getNostrConnectRequests(true).isEmpty())

        // For one minute, requests from this app are approved without a call.
        a.autoApproveNostrConnectRequests(app.keys.publicKey(), Duration.ofMinutes(1))
        val id = app.send(a, "r2", "sign_event", JsonValue.Str("{\"kind\":1,\"content\":\"hi\",\"tags\":[],\"created_at\":1700000000}"))
        // The auto-approved request is already listed as approved when it is read.
        assertEquals(listOf(id.toHex()), a.getNostrConnectRequests(true).map { it.eventId().toHex() })
        // Takes the result field from the answer and unescapes its quotes to get the signed
        // event's JSON. The greedy (.*) runs to the last quote in the answer.
        val signed = Event.fromJson(Regex("\"result\":\"(.*)\"").find(app.answer("r2"))!!.groupValues[1].replace("\\\"", "\""))
        assertTrue(signed.verify())
        assertEquals(a.keys().publicKey().toHex() to "hi", signed.pubkey().toHex() to signed.content())
    }

    @Test
    fun unknownAppsAndRequestsAreRefused() {
        val a = account("a")
        val app = App()
        // Disconnecting an app with no session throws.
        assertThrows<TalvoLixException> { a.disconnectNostrConnectSession(app.keys.publicKey()) }
        app.send(a, "r0", "ping")
        // Without a session, the request is not listed at all.
        assertTrue(a.getNostrConnectRequests(false).isEmpty())

        a.newNostrConnectSession(app.uri)
        // A second session for the same URI is refused.
        assertThrows<TalvoLixException> { a.newNostrConnectSession(app.uri) }
        // Approving or rejecting an id that names no request throws.
        assertThrows<TalvoLixException> { a.approveNostrConnectRequest(EventId.fromHex("ab".repeat(32))) }
        assertThrows<TalvoLixException> { a.rejectNostrConnectRequest(EventId.fromHex("ab".repeat(32))) }
        a.disconnectNostrConnectSession(app.keys.publicKey())
        assertTrue(a.getNostrConnectSessions().isEmpty())
        app.send(a, "r1", "ping")
        // After the disconnect, the app's requests are ignored again.
        assertTrue(a.getNostrConnectRequests(false).isEmpty())
    }

    private companion object {
        /**
         * App connects here and names it in its URI, so a relay must be listening on localhost
         * port 7777.
         */
        const val RELAY = "ws://localhost:7777"
    }
}
