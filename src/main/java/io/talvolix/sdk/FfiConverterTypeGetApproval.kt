/*
 * Converts GetApproval to and from a native pointer, which buffers store as an 8-byte long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeGetApproval: FfiConverter<GetApproval, Pointer> {
    override fun lower(value: GetApproval): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GetApproval {
        return GetApproval(value)
    }

    /**
     * Reads the 8-byte address that write stores and wraps it through lift, so both paths build
     * the object the same way.
     */
    override fun read(buf: ByteBuffer): GetApproval {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: GetApproval) = 8

    override fun write(value: GetApproval, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
