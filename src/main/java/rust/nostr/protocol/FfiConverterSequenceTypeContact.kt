/*
 * Converts a list of Contact handles to and from a buffer as a 4-byte count followed by each
 * element, in list order, through FfiConverterTypeContact.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeContact: FfiConverterRustBuffer<List<Contact>> {
    override fun read(buf: ByteBuffer): List<Contact> {
        val len = buf.getInt()
        return List<Contact>(len) {
            FfiConverterTypeContact.read(buf)
        }
    }

    override fun allocationSize(value: List<Contact>): Int {
        val sizeForLength = 4
        // Each Contact takes 8 bytes, so three contacts need 4 + 3 × 8 = 28 bytes.
        val sizeForItems = value.map { FfiConverterTypeContact.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Contact>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeContact.write(it, buf)
        }
    }
}
