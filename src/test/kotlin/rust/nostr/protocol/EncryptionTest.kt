/*
 * Round-trips NIP-04 and NIP-44 encryption between freshly generated key pairs. It checks that a
 * third key cannot decrypt, that one flipped ciphertext bit is rejected and that a published
 * NIP-44 vector decrypts. It also checks that the ECDH shared key is 32 bytes and the same from
 * either side.
 */
package rust.nostr.protocol

import java.util.Base64
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EncryptionTest {
    private val alice = Keys.generate()
    private val bob = Keys.generate()
    private val eve = Keys.generate()

    @Test
    fun nip04RoundTrip() {
        val payload = nip04Encrypt(alice.secretKey(), bob.publicKey(), "hello bob")
        assertEquals("hello bob", nip04Decrypt(bob.secretKey(), alice.publicKey(), payload))
        // eve's secret with alice's public key derives a different shared key, so decryption
        // throws.
        assertThrows<NostrException> { nip04Decrypt(eve.secretKey(), alice.publicKey(), payload) }
    }

    @Test
    fun nip44RoundTrip() {
        val payload = nip44Encrypt(alice.secretKey(), bob.publicKey(), "hello bob", Nip44Version.V2)
        assertEquals("hello bob", nip44Decrypt(bob.secretKey(), alice.publicKey(), payload))
        assertThrows<NostrException> { nip44Decrypt(eve.secretKey(), alice.publicKey(), payload) }

        val tampered = Base64.getDecoder().decode(payload)
        // Byte 40 lies past the 1-byte version and 32-byte nonce of a v2 payload, so flipping its
        // low bit alters the ciphertext and the MAC check must reject it.
        tampered[40] = (tampered[40].toInt() xor 1).toByte()
        assertThrows<NostrException> {
            nip44Decrypt(bob.secretKey(), alice.publicKey(), Base64.getEncoder().encodeToString(tampered))
        }

        // NIP-44 test vector: secret keys 1 and 2, nonce 1, plaintext "a".
        val one = Keys(SecretKey.fromHex("00".repeat(31) + "01"))
        val two = SecretKey.fromHex("00".repeat(31) + "02")
        val vector = "AgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABee0G5VSK0/9YypIObAtDKfYEAjD35uVkHyB0F4Dwr" +
            "cNaCXlCWZKaArsGrY6M9wnuTMxWfp1RTN9Xga8no+kF5Vsb"
        // Decrypted from the receiver's side: secret key 2 with the public key of secret key 1.
        assertEquals("a", nip44Decrypt(two, one.publicKey(), vector))
    }

    @Test
    fun sharedKeyIsSymmetric() {
        val ab = generateSharedKey(alice.secretKey(), bob.publicKey())
        assertEquals(32, ab.size)
        // Both directions must give byte-for-byte the same key.
        assertArrayEquals(ab, generateSharedKey(bob.secretKey(), alice.publicKey()))
    }
}
