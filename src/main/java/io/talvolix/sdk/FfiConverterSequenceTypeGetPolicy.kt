/*
 * Serializes a List<GetPolicy> for a RustBuffer as a 4-byte element count, then each GetPolicy
 * encoded by FfiConverterTypeGetPolicy.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetPolicy: FfiConverterRustBuffer<List<GetPolicy>> {
    override fun read(buf: ByteBuffer): List<GetPolicy> {
        val len = buf.getInt()
        return List<GetPolicy>(len) {
            FfiConverterTypeGetPolicy.read(buf)
        }
    }

    override fun allocationSize(value: List<GetPolicy>): Int {
        val sizeForLength = 4
        // Sums the per-element sizes, so an empty list needs only the 4 bytes of the count.
        val sizeForItems = value.map { FfiConverterTypeGetPolicy.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetPolicy>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetPolicy.write(it, buf)
        }
    }
}
