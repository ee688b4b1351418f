/*
 * Converts GetProposal between the object and a native pointer, stored in buffers as an 8-byte
 * long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeGetProposal: FfiConverter<GetProposal, Pointer> {
    /**
     * Passes the pointer returned by uniffiClonePointer rather than one held directly by the
     * object.
     */
    override fun lower(value: GetProposal): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GetProposal {
        return GetProposal(value)
    }

    override fun read(buf: ByteBuffer): GetProposal {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: GetProposal) = 8

    override fun write(value: GetProposal, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
