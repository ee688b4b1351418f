/*
 * Moves GetAddress objects across the native boundary as raw pointers: lower takes
 * uniffiClonePointer, lift wraps a pointer, and buffers carry that pointer as an 8-byte long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeGetAddress: FfiConverter<GetAddress, Pointer> {
    override fun lower(value: GetAddress): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GetAddress {
        return GetAddress(value)
    }

    override fun read(buf: ByteBuffer): GetAddress {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: GetAddress) = 8

    override fun write(value: GetAddress, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
