/*
 * Converts DataVendingMachineStatus values to and from a 4-byte int in a ByteBuffer, using each
 * constant's one-based position.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeDataVendingMachineStatus : FfiConverterRustBuffer<DataVendingMachineStatus> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 gives the first constant, while 0 or a value past the constant count ends in
        // a RuntimeException.
        DataVendingMachineStatus.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: DataVendingMachineStatus) = 4

    override fun write(value: DataVendingMachineStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
