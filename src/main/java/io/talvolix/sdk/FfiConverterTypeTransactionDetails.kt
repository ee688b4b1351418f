/*
 * Maps TransactionDetails to a native pointer and back. Buffer reads and writes store the address
 * as eight bytes.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTransactionDetails: FfiConverter<TransactionDetails, Pointer> {

    /**
     * Returns the pointer from uniffiClonePointer rather than keeping the wrapper, and the native
     * side takes that pointer.
     */
    override fun lower(value: TransactionDetails): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): TransactionDetails {
        return TransactionDetails(value)
    }

    /**
     * Rebuilds the object from the long address through lift.
     */
    override fun read(buf: ByteBuffer): TransactionDetails {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TransactionDetails) = 8

    override fun write(value: TransactionDetails, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
