/*
 * Passes GetTransaction across the native boundary as a raw Pointer. lower takes the object's
 * cloned pointer, and lift wraps a pointer in a new GetTransaction. The buffer forms store the
 * address as a long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeGetTransaction: FfiConverter<GetTransaction, Pointer> {
    override fun lower(value: GetTransaction): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): GetTransaction {
        return GetTransaction(value)
    }

    override fun read(buf: ByteBuffer): GetTransaction {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: GetTransaction) = 8

    override fun write(value: GetTransaction, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
