/*
 * Handles Descriptor objects as native pointers: lower and lift switch between the object and a
 * Pointer, and read and write pair getLong with putLong, so each takes 8 bytes from a buffer,
 * matching allocationSize.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeDescriptor: FfiConverter<Descriptor, Pointer> {
    override fun lower(value: Descriptor): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Descriptor {
        return Descriptor(value)
    }

    override fun read(buf: ByteBuffer): Descriptor {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Descriptor) = 8

    override fun write(value: Descriptor, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
