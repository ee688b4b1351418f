/*
 * Converts Seed to and from a JNA Pointer, calling uniffiClonePointer on every lower or write and
 * wrapping each incoming pointer with the Seed constructor; buffers hold the address as 8 bytes.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeSeed: FfiConverter<Seed, Pointer> {
    override fun lower(value: Seed): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Seed {
        return Seed(value)
    }

    override fun read(buf: ByteBuffer): Seed {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Seed) = 8

    override fun write(value: Seed, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
