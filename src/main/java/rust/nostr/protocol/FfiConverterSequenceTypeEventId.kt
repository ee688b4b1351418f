/*
 * Writes and reads a list of EventId values: an Int count, then each id as FfiConverterTypeEventId
 * encodes it, read back in the same order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeEventId: FfiConverterRustBuffer<List<EventId>> {
    override fun read(buf: ByteBuffer): List<EventId> {
        val len = buf.getInt()
        return List<EventId>(len) {
            FfiConverterTypeEventId.read(buf)
        }
    }

    override fun allocationSize(value: List<EventId>): Int {
        // For an empty list the size is just the 4-byte count.
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeEventId.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EventId>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEventId.write(it, buf)
        }
    }
}
