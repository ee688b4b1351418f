/*
 * Encodes a list of GetCompletedProposal as a 4-byte count followed by each element, with
 * FfiConverterTypeGetCompletedProposal producing each element's bytes.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetCompletedProposal: FfiConverterRustBuffer<List<GetCompletedProposal>> {
    override fun read(buf: ByteBuffer): List<GetCompletedProposal> {
        val len = buf.getInt()
        // Reads elements in the order write emitted them; a negative count makes List throw
        // IllegalArgumentException.
        return List<GetCompletedProposal>(len) {
            FfiConverterTypeGetCompletedProposal.read(buf)
        }
    }

    override fun allocationSize(value: List<GetCompletedProposal>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeGetCompletedProposal.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetCompletedProposal>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetCompletedProposal.write(it, buf)
        }
    }
}
