/*
 * Converts a list of Tag objects to and from a buffer as a 4-byte count followed by one 8-byte Tag
 * pointer per element, in list order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTag: FfiConverterRustBuffer<List<Tag>> {
    override fun read(buf: ByteBuffer): List<Tag> {
        val len = buf.getInt()
        return List<Tag>(len) {
            FfiConverterTypeTag.read(buf)
        }
    }

    override fun allocationSize(value: List<Tag>): Int {
        val sizeForLength = 4
        // Three tags need 4 + 3 × 8 = 28 bytes.
        val sizeForItems = value.map { FfiConverterTypeTag.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Tag>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTag.write(it, buf)
        }
    }
}
