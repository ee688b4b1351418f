/*
 * Carries an Amount across the native boundary as a pointer handle: lower and lift convert between
 * the object and a Pointer, and read and write pass that handle through a ByteBuffer.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAmount: FfiConverter<Amount, Pointer> {
    override fun lower(value: Amount): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Amount {
        return Amount(value)
    }

    override fun read(buf: ByteBuffer): Amount {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Eight bytes matches the single long that write puts into the buffer and read takes out.
     */
    override fun allocationSize(value: Amount) = 8

    override fun write(value: Amount, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
