/*
 * Converts GetSharedSigner objects to and from their native Pointer handle. The conversion works
 * directly through lower and lift, or inside a ByteBuffer as the pointer's address stored in one
 * long, where write goes through lower and read goes through lift.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeGetSharedSigner: FfiConverter<GetSharedSigner, Pointer> {
    override fun lower(value: GetSharedSigner): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): GetSharedSigner {
        return GetSharedSigner(value)
    }

    override fun read(buf: ByteBuffer): GetSharedSigner {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 bytes, matching the single long that write puts into the buffer.
     */
    override fun allocationSize(value: GetSharedSigner) = 8

    override fun write(value: GetSharedSigner, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
