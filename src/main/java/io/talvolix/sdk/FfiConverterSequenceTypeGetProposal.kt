/*
 * Moves a List<GetProposal> through a byte buffer as a 4-byte count followed by each proposal,
 * with FfiConverterTypeGetProposal handling every element; allocationSize must match the bytes
 * that write puts.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetProposal: FfiConverterRustBuffer<List<GetProposal>> {
    override fun read(buf: ByteBuffer): List<GetProposal> {
        val len = buf.getInt()
        return List<GetProposal>(len) {
            FfiConverterTypeGetProposal.read(buf)
        }
    }

    override fun allocationSize(value: List<GetProposal>): Int {
        val sizeForLength = 4
        // Example: two proposals (8-byte pointers) need 4 + 16 = 20 bytes, and an empty list
        // needs only 4.
        val sizeForItems = value.map { FfiConverterTypeGetProposal.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetProposal>, buf: ByteBuffer) {
        // The count goes first because read uses it to know how many elements follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetProposal.write(it, buf)
        }
    }
}
