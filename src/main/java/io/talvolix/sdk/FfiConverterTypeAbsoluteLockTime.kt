/*
 * Converts AbsoluteLockTime objects to and from native pointers. lower passes a cloned pointer, so
 * the Kotlin object keeps its own reference. lift wraps an incoming pointer in a new
 * AbsoluteLockTime. Inside buffers the object is the pointer's raw address, which takes a fixed 8
 * bytes.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAbsoluteLockTime: FfiConverter<AbsoluteLockTime, Pointer> {
    override fun lower(value: AbsoluteLockTime): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): AbsoluteLockTime {
        return AbsoluteLockTime(value)
    }

    override fun read(buf: ByteBuffer): AbsoluteLockTime {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AbsoluteLockTime) = 8

    override fun write(value: AbsoluteLockTime, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
