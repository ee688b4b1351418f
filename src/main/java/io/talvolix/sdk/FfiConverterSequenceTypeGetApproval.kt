/*
 * Encodes a list of GetApproval values as a 4-byte Int count followed by each element through
 * FfiConverterTypeGetApproval. read rebuilds exactly that many items in order. allocationSize adds
 * 4 to the element sizes, so an empty list takes 4 bytes.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetApproval: FfiConverterRustBuffer<List<GetApproval>> {
    override fun read(buf: ByteBuffer): List<GetApproval> {
        val len = buf.getInt()
        return List<GetApproval>(len) {
            FfiConverterTypeGetApproval.read(buf)
        }
    }

    override fun allocationSize(value: List<GetApproval>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeGetApproval.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetApproval>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetApproval.write(it, buf)
        }
    }
}
