/*
 * Maps RelativeLockTime to a JNA Pointer for the native side. In a buffer it is stored as the
 * pointer's address in one 8-byte long, so allocationSize is fixed at 8 and read must take exactly
 * the long that write put.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeRelativeLockTime: FfiConverter<RelativeLockTime, Pointer> {
    override fun lower(value: RelativeLockTime): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): RelativeLockTime {
        return RelativeLockTime(value)
    }

    override fun read(buf: ByteBuffer): RelativeLockTime {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelativeLockTime) = 8

    override fun write(value: RelativeLockTime, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
