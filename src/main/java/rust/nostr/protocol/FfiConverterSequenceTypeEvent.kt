/*
 * Encodes a list of Event values as a 4-byte count followed by each event in order, and decodes
 * the same layout from a ByteBuffer.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeEvent: FfiConverterRustBuffer<List<Event>> {
    override fun read(buf: ByteBuffer): List<Event> {
        val len = buf.getInt()
        // Calls the element reader len times, so the events come back in the order they were
        // written.
        return List<Event>(len) {
            FfiConverterTypeEvent.read(buf)
        }
    }

    override fun allocationSize(value: List<Event>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeEvent.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Event>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEvent.write(it, buf)
        }
    }
}
