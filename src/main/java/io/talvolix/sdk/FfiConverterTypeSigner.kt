/*
 * Lowers a Signer to the Pointer returned by uniffiClonePointer and lifts a Pointer back by
 * constructing a Signer; in buffers the address is written and read as one 8-byte long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeSigner: FfiConverter<Signer, Pointer> {
    override fun lower(value: Signer): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Signer {
        return Signer(value)
    }

    override fun read(buf: ByteBuffer): Signer {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Signer) = 8

    override fun write(value: Signer, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
