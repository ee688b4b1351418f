/*
 * Encodes a list of Descriptor objects as a 4-byte Int count followed by each element through
 * FfiConverterTypeDescriptor. read rebuilds that many descriptors in their original order. An
 * empty list takes just the 4 count bytes.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeDescriptor: FfiConverterRustBuffer<List<Descriptor>> {
    override fun read(buf: ByteBuffer): List<Descriptor> {
        val len = buf.getInt()
        return List<Descriptor>(len) {
            FfiConverterTypeDescriptor.read(buf)
        }
    }

    override fun allocationSize(value: List<Descriptor>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeDescriptor.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Descriptor>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeDescriptor.write(it, buf)
        }
    }
}
