/*
 * Serializes a List<GetTransaction> as a 4-byte element count, then each transaction in order,
 * with FfiConverterTypeGetTransaction doing the per-element work.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetTransaction: FfiConverterRustBuffer<List<GetTransaction>> {
    override fun read(buf: ByteBuffer): List<GetTransaction> {
        val len = buf.getInt()
        return List<GetTransaction>(len) {
            FfiConverterTypeGetTransaction.read(buf)
        }
    }

    override fun allocationSize(value: List<GetTransaction>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeGetTransaction.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetTransaction>, buf: ByteBuffer) {
        // Bytes are appended from the buffer's current position, so the buffer must have room for
        // allocationSize(value) bytes.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetTransaction.write(it, buf)
        }
    }
}
