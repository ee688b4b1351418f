/*
 * Serializes a list of Locktime as a 4-byte count followed by each element, handing each element
 * to FfiConverterTypeLocktime. Read must consume exactly the bytes that write produced.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeLocktime: FfiConverterRustBuffer<List<Locktime>> {
    override fun read(buf: ByteBuffer): List<Locktime> {
        val len = buf.getInt()
        return List<Locktime>(len) {
            FfiConverterTypeLocktime.read(buf)
        }
    }

    override fun allocationSize(value: List<Locktime>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeLocktime.allocationSize(it) }.sum()
        // An empty list still takes 4 bytes, for its zero count.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Locktime>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeLocktime.write(it, buf)
        }
    }
}
