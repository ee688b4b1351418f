/*
 * Converts Report values to and from a fixed 4-byte integer, using the constant's position in
 * values() in both directions.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeReport : FfiConverterRustBuffer<Report> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals.
        Report.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // Values out of range, such as 0, index outside values() and are rethrown here.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Report) = 4

    override fun write(value: Report, buf: ByteBuffer) {
        // The second constant is written as 2 and read back as values()[1].
        buf.putInt(value.ordinal + 1)
    }
}
