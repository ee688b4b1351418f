/*
 * Checks builders for structured event kinds: a marketplace stall and product, a live event and
 * its chat, HTTP auth, Nostr Connect messages, contacts, zap requests and file metadata. Kinds and
 * full tag lists are compared exactly and in order, and every signature must verify. JSON content
 * is checked only by substrings, so field order and extra fields go unchecked.
 */
package rust.nostr.protocol

import java.security.MessageDigest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EventDataTest {
    private val keys = Keys.generate()
    private val other = Keys.generate()
    private val pk = keys.publicKey().toHex()
    private val otherPk = other.publicKey().toHex()

    private fun Event.tagLists() = tags().map { it.asVec() }

    /**
     * Kind and the whole ordered tag list are compared together as one pair, then the signature is
     * verified.
     */
    private fun assertEvent(event: Event, kind: ULong, tags: List<List<String>>) {
        assertEquals(kind to tags, event.kind() to event.tagLists())
        assertTrue(event.verify())
    }

    /**
     * The failure message names the missing part and the full content.
     */
    private fun assertContains(content: String, vararg parts: String) =
        parts.forEach { assertTrue(content.contains(it), "$it in $content") }

    @Test
    fun marketplaceStallAndProduct() {
        val method = ShippingMethod("ship-1", 5.5).name("Courier").regions(listOf("EU"))
        // The shipping cost keeps only the id and the cost; name and regions are dropped.
        assertEquals(ShippingCost("ship-1", 5.5), method.getShippingCost())

        val stall = EventBuilder.newStallData(StallData("stall-1", "Books", null, "EUR", listOf(method))).toEvent(keys)
        // The stall's only tag is its id as "d"; everything else goes into the JSON content.
        assertEvent(stall, 30017uL, listOf(listOf("d", "stall-1")))
        assertContains(stall.content(), """"id":"stall-1"""", """"name":"Books"""", """"currency":"EUR"""",
            """"id":"ship-1"""", """"name":"Courier"""", """"cost":5.5""", """["EU"]""")

        val product = EventBuilder.newProductData(ProductData("prod-1", "stall-1", "Novel", "A story",
            listOf("https://i.example/novel.png"), "EUR", 12.5, 3uL, listOf(listOf("pages", "320")),
            listOf(method.getShippingCost()), listOf("books", "fiction"))).toEvent(keys)
        // A "d" tag with the product id, then one "t" tag per category in the given order.
        assertEvent(product, 30018uL, listOf(listOf("d", "prod-1"), listOf("t", "books"), listOf("t", "fiction")))
        assertContains(product.content(), """"stall_id":"stall-1"""", """"description":"A story"""",
            """"images":["https://i.example/novel.png"]""", """"price":12.5""", """"quantity":3""",
            """"specs":[["pages","320"]]""", """"shipping":[{"id":"ship-1","cost":5.5}]""")
    }

    @Test
    fun liveEventAndChat() {
        // A live event's coordinate: kind, author key and "d" identifier, joined by colons.
        val coordinate = "30311:$pk:stream-1"
        // NIP-53 proof: the participant's signature of the sha256 of the event's `a` coordinate.
        val proof = keys.signSchnorr(coordinate.toByteArray())
        val live = EventBuilder.liveEvent(LiveEvent("stream-1", "Talk", null, Image("https://i.example/p.png", null),
            listOf("nostr"), "https://s.example/live.m3u8", null, Timestamp.fromSecs(1700000000u), null,
            LiveEventStatus.Live, 12uL, null, listOf("wss://one.example", "wss://two.example"),
            LiveEventHost(keys.publicKey(), "wss://h.example", proof), listOf(Person(other.publicKey(), "wss://o.example")),
            listOf(Person(other.publicKey(), null)))).toEvent(keys)
        // Null fields produce no tag. The host's "p" tag carries relay, role "Host" and the proof;
        // speakers get "Speaker". A participant with no relay gets an empty relay field before
        // "Participant".
        assertEvent(live, 30311uL, listOf(listOf("d", "stream-1"), listOf("title", "Talk"),
            listOf("image", "https://i.example/p.png"), listOf("t", "nostr"), listOf("streaming", "https://s.example/live.m3u8"),
            listOf("starts", "1700000000"), listOf("status", "live"), listOf("current_participants", "12"),
            listOf("relays", "wss://one.example", "wss://two.example"), listOf("p", pk, "wss://h.example", "Host", proof),
            listOf("p", otherPk, "wss://o.example", "Speaker"), listOf("p", otherPk, "", "Participant")))

        // Signed by other, yet it points at the stream through keys' coordinate, in an "a" tag
        // with an empty relay and the "root" marker.
        val chat = EventBuilder.liveEventMsg("stream-1", keys.publicKey(), "hello", null,
            listOf(Tag.parse(listOf("t", "chat")))).toEvent(other)
        assertEvent(chat, 1311uL, listOf(listOf("a", coordinate, "", "root"), listOf("t", "chat")))
        assertEquals("hello", chat.content())
    }

    @Test
    fun httpAuthAndNostrConnect() {
        // The payload is the lowercase hex SHA-256 of the body "{}".
        val body = MessageDigest.getInstance("SHA-256").digest("{}".toByteArray()).joinToString("") { "%02x".format(it) }
        val auth = EventBuilder.httpAuth(HttpData("https://api.example/v1?x=1", HttpMethod.POST, body)).toEvent(keys)
        assertEvent(auth, 27235uL, listOf(listOf("u", "https://api.example/v1?x=1"), listOf("method", "POST"),
            listOf("payload", body)))
        // HTTP auth events have empty content.
        assertEquals("", auth.content())

        val messages = listOf(
            NostrConnectMessage.Request("req-1", "sign_event", listOf(JsonValue.Str("a\"b"), JsonValue.NumberPosInt(7uL),
                JsonValue.NumberNegInt(-2), JsonValue.NumberFloat(1.5), JsonValue.Null,
                JsonValue.Array(listOf(JsonValue.Bool(true))))) to
                """{"id":"req-1","method":"sign_event","params":["a\"b",7,-2,1.5,null,[true]]}""",
            NostrConnectMessage.Response("req-1", JsonValue.Object(mapOf("ok" to JsonValue.Bool(false))), "denied") to
                """{"id":"req-1","result":{"ok":false},"error":"denied"}""",
        )
        for ((msg, json) in messages) {
            // Every Nostr Connect event is kind 24133 with one "p" tag for the recipient; its
            // content is the message as NIP-04 encrypted JSON.
            val event = EventBuilder.nostrConnect(keys, other.publicKey(), msg).toEvent(keys)
            assertEvent(event, 24133uL, listOf(listOf("p", otherPk)))
            assertEquals(json, nip04Decrypt(other.secretKey(), keys.publicKey(), event.content()))
        }
    }

    @Test
    fun contactsZapsFilesAndLibrary() {
        val contacts = EventBuilder.setContactList(listOf(Contact(other.publicKey(), null, null),
            Contact(keys.publicKey(), null, "me"))).toEvent(keys)
        // With no relay and no alias only the key is tagged; an alias without a relay leaves an
        // empty relay field before it.
        assertEvent(contacts, 3uL, listOf(listOf("p", otherPk), listOf("p", pk, "", "me")))

        val zap = EventBuilder.newZapRequest(ZapRequestData(other.publicKey(), listOf("wss://z.example", "wss://y.example"))
            .lnurl("lnurl1dp68gurn8ghj7")).toEvent(keys)
        // Relays, then lnurl, then the recipient; without amount or event id, no such tags appear.
        assertEvent(zap, 9734uL, listOf(listOf("relays", "wss://z.example", "wss://y.example"),
            listOf("lnurl", "lnurl1dp68gurn8ghj7"), listOf("p", otherPk)))

        val file = EventBuilder.fileMetadata("", FileMetadata("https://f.example/a.bin", "application/octet-stream", "cd".repeat(32))
            .aes256Gcm("k3y", "1v").magnet("magnet:?xt=urn:btih:ab").blurhash("LEHV6n")).toEvent(keys)
        // Optional file fields follow url, mime type and hash, in the order shown.
        assertEvent(file, 1063uL, listOf(listOf("url", "https://f.example/a.bin"), listOf("m", "application/octet-stream"),
            listOf("x", "cd".repeat(32)), listOf("aes-256-gcm", "k3y", "1v"), listOf("magnet", "magnet:?xt=urn:btih:ab"),
            listOf("blurhash", "LEHV6n")))

        // Only checks that the library reports a non-blank version.
        assertTrue(NostrLibrary().gitHashVersion().isNotBlank())
    }
}
