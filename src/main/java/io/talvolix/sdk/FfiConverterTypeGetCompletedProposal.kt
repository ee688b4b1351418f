/*
 * Converts GetCompletedProposal to a native pointer through uniffiClonePointer and back through
 * its pointer constructor, and buffers carry that pointer as a long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeGetCompletedProposal: FfiConverter<GetCompletedProposal, Pointer> {
    override fun lower(value: GetCompletedProposal): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GetCompletedProposal {
        return GetCompletedProposal(value)
    }

    override fun read(buf: ByteBuffer): GetCompletedProposal {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Eight bytes, matching the single long that write puts and read gets.
     */
    override fun allocationSize(value: GetCompletedProposal) = 8

    override fun write(value: GetCompletedProposal, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
