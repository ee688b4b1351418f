/*
 * Carries Transaction handles as native pointers. Inside buffers, lower and lift are wrapped
 * around a raw long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTransaction: FfiConverter<Transaction, Pointer> {

    override fun lower(value: Transaction): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Transaction {
        return Transaction(value)
    }

    override fun read(buf: ByteBuffer): Transaction {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Transaction) = 8

    override fun write(value: Transaction, buf: ByteBuffer) {
        // Pointer.nativeValue turns the pointer returned by lower into the long address that read
        // later rebuilds.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
