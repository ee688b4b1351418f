/*
 * Converts AbortHandle objects to and from native pointers. lower hands out a cloned pointer, so
 * the Kotlin object keeps its own reference. lift wraps a received pointer in a new AbortHandle.
 * In buffers a handle is the pointer's raw address, which is why it takes a fixed 8 bytes.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAbortHandle: FfiConverter<AbortHandle, Pointer> {
    override fun lower(value: AbortHandle): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): AbortHandle {
        return AbortHandle(value)
    }

    override fun read(buf: ByteBuffer): AbortHandle {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AbortHandle) = 8

    override fun write(value: AbortHandle, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
