/*
 * Builds events of several kinds with EventBuilder and signs them with one key pair. It compares
 * each event's kind, tags and content with literal expectations and checks that the signature
 * verifies. It also covers encrypted direct messages, proof-of-work mining with a nonce tag, and
 * signing an unsigned event afterwards.
 */
package rust.nostr.protocol

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EventBuilderTest {
    private val keys = Keys.generate()
    private val other = Keys.generate()
    private val pk = other.publicKey().toHex()

    private fun Event.tagLists() = tags().map { it.asVec() }

    /**
     * Four bits per leading '0' plus the leading zeros of the first nonzero nibble. For "0a…":
     * i=1, 0xA has 28 leading zeros in an Int, giving 4 + 28 − 28 = 4. For "03…" it gives 4 + 30 −
     * 28 = 6. An all-zero id gives length × 4.
     */
    private fun leadingZeroBits(hex: String): Int {
        val i = hex.indexOfFirst { it != '0' }
        return if (i < 0) hex.length * 4 else i * 4 + Integer.numberOfLeadingZeros(hex[i].digitToInt(16)) - 28
    }

    @Test
    fun buildsSignsAndMinesEvents() {
        val note = EventBuilder.newTextNote("hello", listOf(Tag.parse(listOf("t", "nostr")))).toEvent(keys)
        val id = note.id()
        // Each pair holds an event and its expected (kind, tags in emitted order, content).
        val events = listOf(
            note to Triple(1uL, listOf(listOf("t", "nostr")), "hello"),
            EventBuilder.newReaction(id, other.publicKey(), "+").toEvent(keys) to
                Triple(7uL, listOf(listOf("e", id.toHex()), listOf("p", pk)), "+"),
            EventBuilder.setContactList(listOf(Contact(other.publicKey(), "wss://r.example", "bob"))).toEvent(keys) to
                Triple(3uL, listOf(listOf("p", pk, "wss://r.example", "bob")), ""),
            EventBuilder.relayList(mapOf("wss://a.example" to RelayMetadata.READ, "wss://b.example" to null)).toEvent(keys) to
                Triple(10002uL, listOf(listOf("r", "wss://a.example", "read"), listOf("r", "wss://b.example")), ""),
            EventBuilder.delete(listOf(id), "typo").toEvent(keys) to Triple(5uL, listOf(listOf("e", id.toHex())), "typo"),
            EventBuilder.newZapRequest(ZapRequestData(other.publicKey(), listOf("wss://z.example")).amount(21000uL).eventId(id))
                .toEvent(keys) to Triple(9734uL, listOf(listOf("relays", "wss://z.example"), listOf("amount", "21000"),
                    listOf("p", pk), listOf("e", id.toHex())), ""),
            EventBuilder.fileMetadata("a cat", FileMetadata("https://f.example/cat.png", "image/png", "ab".repeat(32))
                .dimensions(ImageDimensions(640uL, 480uL)).size(1024uL)).toEvent(keys) to
                Triple(1063uL, listOf(listOf("url", "https://f.example/cat.png"), listOf("m", "image/png"),
                    listOf("x", "ab".repeat(32)), listOf("size", "1024"), listOf("dim", "640x480")), "a cat"),
        )
        for ((event, expected) in events) {
            assertEquals(expected, Triple(event.kind(), event.tagLists(), event.content()))
            assertTrue(event.verify())
        }

        // The DM carries the recipient "p" tag, then the replied-to "e" tag; its content is NIP-04
        // ciphertext that only the recipient's key opens.
        val dm = EventBuilder.newEncryptedDirectMsg(keys, other.publicKey(), "secret", id).toEvent(keys)
        assertEquals(4uL, dm.kind())
        assertEquals(listOf(listOf("p", pk), listOf("e", id.toHex())), dm.tagLists())
        assertEquals("secret", nip04Decrypt(other.secretKey(), keys.publicKey(), dm.content()))

        // Difficulty 12 needs an id with at least 12 leading zero bits; the nonce tag's third
        // element records the target "12".
        val mined = EventBuilder.newTextNote("work", listOf()).toPowEvent(keys, 12u)
        assertTrue(leadingZeroBits(mined.id().toHex()) >= 12 && mined.verify())
        assertEquals("12", mined.tagLists().single { it[0] == "nonce" }[2])

        // The unsigned event is made for the same public key that later signs it, so verify() must
        // pass.
        val unsigned = EventBuilder.newTextNote("later", listOf()).toUnsignedEvent(keys.publicKey())
        assertTrue(unsigned.sign(keys).verify())
    }
}
