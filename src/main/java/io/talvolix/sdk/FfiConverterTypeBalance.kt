/*
 * Passes Balance objects to and from native code as a Pointer handle: lower and lift convert
 * between the two forms, and read and write store that handle as one long in a ByteBuffer.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeBalance: FfiConverter<Balance, Pointer> {
    override fun lower(value: Balance): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Balance {
        return Balance(value)
    }

    override fun read(buf: ByteBuffer): Balance {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Balance) = 8

    override fun write(value: Balance, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
