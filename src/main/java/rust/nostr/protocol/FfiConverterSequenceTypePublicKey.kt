/*
 * Converts a list of PublicKey objects to and from a buffer as a 4-byte count followed by one
 * 8-byte pointer per key, each read and written through FfiConverterTypePublicKey.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePublicKey: FfiConverterRustBuffer<List<PublicKey>> {
    override fun read(buf: ByteBuffer): List<PublicKey> {
        val len = buf.getInt()
        return List<PublicKey>(len) {
            FfiConverterTypePublicKey.read(buf)
        }
    }

    override fun allocationSize(value: List<PublicKey>): Int {
        val sizeForLength = 4
        // For two keys this is 4 + 2 × 8 = 20 bytes.
        val sizeForItems = value.map { FfiConverterTypePublicKey.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PublicKey>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePublicKey.write(it, buf)
        }
    }
}
