/*
 * Lowers TxOut to its native pointer and lifts a pointer back into a TxOut, with buffers storing
 * the address.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTxOut: FfiConverter<TxOut, Pointer> {

    override fun lower(value: TxOut): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): TxOut {
        return TxOut(value)
    }

    /**
     * Reads eight bytes, then wraps them as a Pointer before lifting.
     */
    override fun read(buf: ByteBuffer): TxOut {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TxOut) = 8

    override fun write(value: TxOut, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
