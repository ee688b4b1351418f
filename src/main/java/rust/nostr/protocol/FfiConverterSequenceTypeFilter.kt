/*
 * Converts a list of Filter values to and from a ByteBuffer as an Int count followed by each
 * filter, with FfiConverterTypeFilter handling every element.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeFilter: FfiConverterRustBuffer<List<Filter>> {
    override fun read(buf: ByteBuffer): List<Filter> {
        val len = buf.getInt()
        return List<Filter>(len) {
            FfiConverterTypeFilter.read(buf)
        }
    }

    override fun allocationSize(value: List<Filter>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeFilter.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Filter>, buf: ByteBuffer) {
        // The count goes first so that read knows how many filters to take.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFilter.write(it, buf)
        }
    }
}
