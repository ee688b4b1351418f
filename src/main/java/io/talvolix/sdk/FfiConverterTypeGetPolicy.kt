/*
 * Converts GetPolicy between the object and a native pointer, stored in buffers as one long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeGetPolicy: FfiConverter<GetPolicy, Pointer> {
    override fun lower(value: GetPolicy): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GetPolicy {
        return GetPolicy(value)
    }

    override fun read(buf: ByteBuffer): GetPolicy {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: GetPolicy) = 8

    override fun write(value: GetPolicy, buf: ByteBuffer) {
        // Goes through lower, so the stored address is the one uniffiClonePointer returns.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
