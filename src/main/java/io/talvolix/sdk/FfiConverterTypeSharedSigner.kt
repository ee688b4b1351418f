/*
 * SharedSigner crosses the boundary as a JNA Pointer. write stores Pointer.nativeValue of the
 * lowered pointer as a long, and read turns that long back into a Pointer before lift wraps it.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeSharedSigner: FfiConverter<SharedSigner, Pointer> {
    override fun lower(value: SharedSigner): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SharedSigner {
        return SharedSigner(value)
    }

    override fun read(buf: ByteBuffer): SharedSigner {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: SharedSigner) = 8

    override fun write(value: SharedSigner, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
