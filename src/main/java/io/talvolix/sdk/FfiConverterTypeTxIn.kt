/*
 * Converts TxIn to a native pointer and back. Buffers hold the pointer address as one long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTxIn: FfiConverter<TxIn, Pointer> {

    override fun lower(value: TxIn): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): TxIn {
        return TxIn(value)
    }

    override fun read(buf: ByteBuffer): TxIn {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at eight bytes, the size of the long that both read and write use.
     */
    override fun allocationSize(value: TxIn) = 8

    override fun write(value: TxIn, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
