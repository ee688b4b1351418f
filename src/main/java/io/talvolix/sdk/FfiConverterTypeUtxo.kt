/*
 * Passes Utxo across the native boundary as a pointer, which buffer operations encode as a 64-bit
 * long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeUtxo: FfiConverter<Utxo, Pointer> {

    override fun lower(value: Utxo): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Utxo {
        return Utxo(value)
    }

    override fun read(buf: ByteBuffer): Utxo {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Utxo) = 8

    /**
     * Writes the numeric address of the pointer from lower, eight bytes in all.
     */
    override fun write(value: Utxo, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
