/*
 * Checks keys in hex, bech32 and URI form, Schnorr signing, mnemonic derivation, and the profile
 * and nostrconnect parsers. Fixed vectors tie one mnemonic to one secret key, public key, nsec and
 * npub, so derivation and each encoding are checked against known strings. Random keys from
 * generate cover the round trips. Keys holding only a public key must refuse both to sign and to
 * return a secret key, with NostrException.
 */
package rust.nostr.protocol

import java.security.MessageDigest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class KeysTest {
    // NIP-06 test vector: the mnemonic and the keys it gives.
    private val mnemonic = "leader monkey parrot ring guide accident before fence cannon height naive bean"
    private val skHex = "7f7ff03d123792d6ac594bfa67bf6d0c0ab55b6b1fdb6249303fe861f1ccba9a"
    private val nsec = "nsec10allq0gjx7fddtzef0ax00mdps9t2kmtrldkyjfs8l5xruwvh2dq0lhhkp"
    private val pkHex = "17162c921dc4d2518f9a101db33695df1afb56ab82f5ff3e5da6eec3ca5cd917"
    private val npub = "npub1zutzeysacnf9rru6zqwmxd54mud0k44tst6l70ja5mhv8jjumytsd2x7nu"

    @Test
    fun keysInEachForm() {
        val keys = Keys.generate()
        val sk = keys.secretKey()
        val pk = keys.publicKey()

        // Keys derives the public key from the secret key alone; fromSkStr takes bech32 or hex,
        // and fromPkStr does the same for public keys.
        assertEquals(pk.toHex(), Keys(SecretKey.fromHex(sk.toHex())).publicKey().toHex())
        assertEquals(pk.toHex(), Keys.fromSkStr(sk.toBech32()).publicKey().toHex())
        assertEquals(sk.toHex(), Keys.fromSkStr(sk.toHex()).secretKey().toHex())
        assertEquals(pk.toHex(), PublicKey.fromBech32(pk.toBech32()).toHex())
        assertEquals(pk.toHex(), PublicKey.fromNostrUri(pk.toNostrUri()).toHex())
        assertEquals(pk.toBech32(), Keys.fromPkStr(pk.toHex()).publicKey().toBech32())
        assertEquals(pk.toHex(), Keys.fromPkStr(pk.toBech32()).publicKey().toHex())
        assertEquals(pk.toHex(), Keys.fromPublicKey(pk).publicKey().toHex())
        // Thirty-two bytes of 1 give 01 repeated 32 times, so fromBytes keeps the bytes in order.
        assertEquals("01".repeat(32), SecretKey.fromBytes(ByteArray(32) { 1 }).toHex())
        // The boolean picks where the prefix is sought: in bech32 form it must follow npub1, in
        // hex form it must start the string.
        assertTrue(Keys.vanity(listOf("qq"), true, 2u).publicKey().toBech32().startsWith("npub1qq"))
        assertTrue(Keys.vanity(listOf("ab"), false, 1u).publicKey().toHex().startsWith("ab"))
    }

    @Test
    fun knownKeysFromTheNips() {
        val keys = Keys.fromSkStr(skHex)
        assertEquals(pkHex, keys.publicKey().toHex())
        assertEquals(npub, keys.publicKey().toBech32())
        assertEquals(nsec, keys.secretKey().toBech32())

        // With no passphrase and no account the mnemonic gives the vector key; setting either one
        // gives a different key.
        val fromMnemonic = Keys.fromMnemonic(mnemonic, null, null)
        assertEquals(skHex, fromMnemonic.secretKey().toHex())
        assertEquals(npub, fromMnemonic.publicKey().toBech32())
        assertNotEquals(skHex, Keys.fromMnemonic(mnemonic, null, 1u).secretKey().toHex())
        assertNotEquals(skHex, Keys.fromMnemonic(mnemonic, "passphrase", null).secretKey().toHex())

        // NIP-19 examples.
        assertEquals(
            "npub180cvv07tjdrrgpa0j7j7tmnyl2yr6yr7l8j4s3evf6u64th6gkwsyjh6w6",
            PublicKey.fromHex("3bf0c63fcb93463407af97a5e5ee64fa883d107ef9e558472c4eb9aaaefa459d").toBech32(),
        )
        assertEquals(
            "67dea2ed018072d675f5415ecfaed7d2597555e202d85b3d65ea4e58d2d92ffa",
            SecretKey.fromBech32("nsen1xb121zjwvfeoet98n03koecv9vbt396thzq4c9u4rp5311cs9rqchycpb7").toHex(),
        )
    }

    @Test
    fun signatureVerifies() {
        val keys = Keys.generate()
        val pk = keys.publicKey().toHex()
        // Same array shape as an event serialization, with empty tags; the id is hashed separately
        // and written as lowercase hex by the format pattern.
        val serialized = """[0,"$pk",1700000000,1,[],"signed by hand"]"""
        val id = MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray())
            .joinToString("") { "%02x".format(it) }
        val sig = keys.signSchnorr(serialized.toByteArray())
        // 128 hex characters make 64 bytes.
        assertEquals(128, sig.length)
        assertNotEquals(sig, keys.signSchnorr("other".toByteArray()))

        val json = """{"id":"$id","pubkey":"$pk","created_at":1700000000,"kind":1,"tags":[],""" +
            """"content":"signed by hand","sig":"$sig"}"""
        // The hand-built event with the signature from signSchnorr verifies, so signing the
        // serialized bytes yields a valid event signature.
        assertTrue(Event.fromJson(json).verify())
        // Keys from a public key alone cannot sign.
        assertThrows<NostrException> { Keys.fromPkStr(pk).signSchnorr(serialized.toByteArray()) }
    }

    @Test
    fun malformedInputRefused() {
        // Swaps the last character between q and p, which breaks the bech32 checksum while keeping
        // every character valid.
        val badChecksum = npub.dropLast(1) + if (npub.last() == 'q') 'p' else 'q'
        assertThrows<NostrException> { PublicKey.fromBech32(badChecksum) }
        // Upper and lower case mixed in one bech32 string is refused.
        assertThrows<NostrException> { Keys.fromPkStr(npub.replaceFirst("zutz", "zUtz")) }
        assertThrows<NostrException> { Keys.fromSkStr("nsec1bbbb") }
        // An nsec is refused where an npub is expected.
        assertThrows<NostrException> { PublicKey.fromBech32(nsec) }
        // Changing the last word to another word breaks the mnemonic; the altered word beans is
        // refused as well.
        assertThrows<NostrException> { Keys.fromMnemonic(mnemonic.replace("bean", "naive"), null, null) }
        assertThrows<NostrException> { Keys.fromMnemonic(mnemonic.replace("bean", "beans"), null, null) }
        // A prefix that includes npub1 and the letter b is refused; bech32 data never uses b.
        assertThrows<NostrException> { Keys.vanity(listOf("npub1b"), true, 1u) }
        // secretKey() throws instead of returning null when the keys hold only a public key.
        assertThrows<NostrException> { Keys.fromPkStr(pkHex).secretKey() }
    }

    @Test
    fun nip19Profile() {
        // NIP-19 example.
        val example = "nprofile1qqsrhuxx8l9ex335q7he0f09aej04zpazpl0ne2cgukyawd24mayt8gpp4mhxue69uhhytnc9e3k7mgpz4mhxue69uhkg6nzv9ejuumpv34kytnrdaksjlyr9p"
        // Decoding yields the key and both relays; re-encoding must give back the exact example
        // string, so relay order is kept.
        val profile = Nip19Profile.fromBech32(example)
        assertEquals("3bf0c63fcb93463407af97a5e5ee64fa883d107ef9e558472c4eb9aaaefa459d", profile.publicKey().toHex())
        assertEquals(listOf("wss://r.x.com", "wss://djbas.sadkb.com"), profile.relays())
        assertEquals(example, Nip19Profile(profile.publicKey(), profile.relays()).toBech32())
        assertEquals(example, Nip19Profile.fromNostrUri(profile.toNostrUri()).toBech32())
    }

    @Test
    fun nostrConnectUri() {
        // Relay and metadata values are percent-encoded in the query; metadata decodes to JSON
        // with name and url fields.
        val uri = NostrConnectUri.fromString(
            "nostrconnect://$pkHex?relay=wss%3A%2F%2Frelay.example.com" +
                "&metadata=%7B%22name%22%3A%22Example%22%2C%22url%22%3A%22https%3A%2F%2Fexample.com%22%7D",
        )
        assertEquals(pkHex, uri.publicKey().toHex())
        assertEquals("wss://relay.example.com", uri.relayUrl())
        assertEquals("Example", uri.name())
        assertEquals("https://example.com", uri.url())
        // The metadata has no description field, so description() returns null.
        assertEquals(null, uri.description())
        // With no relay parameter the URI is refused.
        assertThrows<NostrException> { NostrConnectUri.fromString("nostrconnect://$pkHex") }
    }
}
