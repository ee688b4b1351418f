/*
 * Moves Locktime objects across the native boundary as pointers. A pointer is either handed over
 * directly, or its address is stored in one long of a ByteBuffer.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeLocktime: FfiConverter<Locktime, Pointer> {
    override fun lower(value: Locktime): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Locktime {
        return Locktime(value)
    }

    override fun read(buf: ByteBuffer): Locktime {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches the single putLong in write.
     */
    override fun allocationSize(value: Locktime) = 8

    override fun write(value: Locktime, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
