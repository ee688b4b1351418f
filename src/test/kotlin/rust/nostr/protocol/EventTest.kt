/*
 * Exercises event ids, signing, reading, verification and timestamps against one fixed key and one
 * fixed kind-1 note. The shared fields describe that note three ways: as unsigned JSON, as parts
 * passed to EventId.new, and as the serialized array. Each id the library produces can then be
 * checked against a SHA-256 of that string, computed separately with MessageDigest. Most tests
 * start from note(), which parses the unsigned JSON and signs it with keys. Any refusal is
 * expected to surface as NostrException.
 */
package rust.nostr.protocol

import java.security.MessageDigest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EventTest {
    private val keys = Keys.fromSkStr("67dea2ed018072d675f5415ecfaed7d2597555e202d85b3d65ea4e58d2d92ffa")
    private val pk = keys.publicKey().toHex()
    private val parent = "ab".repeat(32)
    /**
     * The empty third element of the e tag keeps the marker reply in fourth place; the same tag
     * list must appear unchanged in the JSON, in serialized and in the EventId.new call, or the
     * three ids diverge.
     */
    private val tags = """[["e","$parent","","reply"],["p","$pk"]]"""
    /**
     * The quote and the newline test JSON escaping: serialized spells them as backslash sequences,
     * and the library's own serialization must match those bytes exactly for the hashes to agree.
     */
    private val content = "hi \"there\"\n"
    // The NIP-01 serialization of the note below; its sha256 is the note's id.
    private val serialized = """[0,"$pk",1700000000,1,$tags,"hi \"there\"\n"]"""

    /**
     * No id and no sig fields; the id is derived from these five fields alone.
     */
    private fun unsignedJson() =
        """{"pubkey":"$pk","created_at":1700000000,"kind":1,"tags":$tags,"content":"hi \"there\"\n"}"""

    /**
     * Each call signs afresh, so the tests compare ids and JSON across calls but never signatures.
     */
    private fun note(): Event = UnsignedEvent.fromJson(unsignedJson()).sign(keys)

    @Test
    fun eventIds() {
        // Built from parts, with Tag.parse given the same arrays as tags, so it must equal both
        // the signed note's id and the raw hash below.
        val id = EventId.new(keys.publicKey(), Timestamp.fromSecs(1700000000u), 1u,
            listOf(Tag.parse(listOf("e", parent, "", "reply")), Tag.parse(listOf("p", pk))), content)
        assertEquals(note().id().toHex(), id.toHex())
        // Compared as lists because two ByteArray values are equal only if they are the same
        // object.
        assertEquals(MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray()).toList(), id.asBytes().toList())
        assertTrue(id.toBech32().startsWith("note1"))
        // Each round trip goes through one encoding and back, then compares in hex.
        assertEquals(id.toHex(), EventId.fromHex(id.toHex()).toHex())
        assertEquals(id.toHex(), EventId.fromBech32(id.toBech32()).toHex())
        assertEquals(id.toHex(), EventId.fromBytes(id.asBytes()).toHex())
        assertEquals(id.toHex(), EventId.fromNostrUri(id.toNostrUri()).toHex())
    }

    @Test
    fun readingEvents() {
        val signed = note()
        val event = Event.fromJson(signed.asJson())
        assertEquals(signed.asJson(), event.asJson())
        assertTrue(event.verify())
        event.verifyId()
        event.verifySignature()
        assertEquals(listOf(parent), event.eventIds().map { it.toHex() })
        assertEquals(listOf(pk), event.publicKeys().map { it.toHex() })
        // Both values are unsigned longs, so one list comparison checks the timestamp and the kind
        // together.
        assertEquals(listOf(1700000000uL, 1uL), listOf(event.createdAt().asSecs(), event.kind()))
        assertEquals(content, event.content())
        assertEquals(listOf("p", pk), event.tags()[1].asVec())
        // Kind 1 is regular, and with no expiration tag isExpired is false.
        assertTrue(event.isRegular() && !event.isReplaceable() && !event.isEphemeral() && !event.isExpired())

        // Kind 30023 takes the d tag as its identifier and the a tag as a coordinate of the form
        // kind, pubkey and identifier plus a relay hint. An expiration of 1000 seconds lies in the
        // past, so the article counts as expired.
        val article = UnsignedEvent.fromJson("""{"pubkey":"$pk","created_at":1700000000,"kind":30023,"tags":
            [["d","post-1"],["a","30023:$pk:other","wss://relay.example"],["expiration","1000"]],"content":""}""")
            .sign(keys)
        assertEquals("post-1", article.identifier())
        assertEquals(1000uL, article.expiration()?.asSecs())
        assertTrue(article.isParameterizedReplaceable() && article.isExpired() && !article.isRegular())
        // single() also asserts that exactly one coordinate was found.
        val c = article.coordinates().single()
        assertEquals(listOf<Any>(30023uL, pk, "other", listOf("wss://relay.example")),
            listOf(c.kind, c.publicKey.toHex(), c.identifier, c.relays))
    }

    @Test
    fun unsignedEvents() {
        val unsigned = UnsignedEvent.fromJson(unsignedJson())
        assertEquals(note().id().toHex(), unsigned.id().toHex())
        // A signature made by hand over the serialized bytes is accepted, while one over other
        // bytes throws below; signSchnorr over serialized therefore gives the signature this event
        // needs.
        val signed = unsigned.addSignature(keys.signSchnorr(serialized.toByteArray()))
        assertTrue(signed.verify())
        assertThrows<NostrException> { unsigned.addSignature(keys.signSchnorr("other".toByteArray())) }
        // A different key does not match the pubkey in the JSON, and Keys made from a public key
        // alone cannot sign at all.
        assertThrows<NostrException> { unsigned.sign(Keys.generate()) }
        assertThrows<NostrException> { unsigned.sign(Keys.fromPublicKey(keys.publicKey())) }
    }

    @Test
    fun tamperedOrMalformedEventsRefused() {
        // The id and sig stay those of the old content, and fromJson still accepts the event, yet
        // verify returns false and verifyId throws.
        val tampered = Event.fromJson(note().asJson().replace("hi ", "bye "))
        assertFalse(tampered.verify())
        assertThrows<NostrException> { tampered.verifyId() }
        // Refused inputs are truncated JSON, an array, JSON whose sig key is renamed so that sig
        // is missing, and a pubkey whose first two characters are not hex.
        for (json in listOf("{", "[]", note().asJson().replace(""","sig":""", ""","sig_":"""),
                note().asJson().replace(pk, "zz" + pk.drop(2)))) {
            assertThrows<NostrException> { Event.fromJson(json) }
        }
    }

    @Test
    fun timestamps() {
        // 1700000000 s after the epoch is 2023-11-14T22:13:20Z; 951782400 is the leap day 2000-02-29.
        assertEquals("2023-11-14T22:13:20Z", Timestamp.fromSecs(1700000000u).toHumanDatetime())
        // Covers zero and two other values; each must survive asSecs and must format the same way
        // as java.time.Instant.
        for (secs in listOf(0uL, 951782400uL, 4102444799uL)) {
            val t = Timestamp.fromSecs(secs)
            assertEquals(secs, t.asSecs())
            assertEquals(java.time.Instant.ofEpochSecond(secs.toLong()).toString(), t.toHumanDatetime())
        }
        // Allows two seconds of drift between the two clock reads.
        assertTrue(kotlin.math.abs(Timestamp.now().asSecs().toLong() - System.currentTimeMillis() / 1000) <= 2)
    }
}
