/*
 * Moves Policy objects across the native boundary as a Pointer. Inside a buffer, only the
 * pointer's address is stored, as a single long, and read rebuilds the object through lift.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypePolicy: FfiConverter<Policy, Pointer> {
    override fun lower(value: Policy): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Policy {
        return Policy(value)
    }

    override fun read(buf: ByteBuffer): Policy {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Policy) = 8

    override fun write(value: Policy, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
