/*
 * Passes a RecoveryTemplate across the boundary as a raw JNA Pointer. lower hands out the pointer
 * from uniffiClonePointer, lift wraps a pointer in a new RecoveryTemplate, and inside a buffer the
 * pointer travels as its 8-byte native address.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeRecoveryTemplate: FfiConverter<RecoveryTemplate, Pointer> {
    override fun lower(value: RecoveryTemplate): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): RecoveryTemplate {
        return RecoveryTemplate(value)
    }

    override fun read(buf: ByteBuffer): RecoveryTemplate {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RecoveryTemplate) = 8

    override fun write(value: RecoveryTemplate, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
