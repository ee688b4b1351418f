/*
 * Converts a list of KeyAgent values to and from a buffer as a 4-byte element count followed by
 * each element in list order. FfiConverterTypeKeyAgent handles each element.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeKeyAgent: FfiConverterRustBuffer<List<KeyAgent>> {
    override fun read(buf: ByteBuffer): List<KeyAgent> {
        val len = buf.getInt()
        // A negative count read from the buffer makes the List constructor throw
        // IllegalArgumentException.
        return List<KeyAgent>(len) {
            FfiConverterTypeKeyAgent.read(buf)
        }
    }

    override fun allocationSize(value: List<KeyAgent>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeKeyAgent.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<KeyAgent>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeKeyAgent.write(it, buf)
        }
    }
}
