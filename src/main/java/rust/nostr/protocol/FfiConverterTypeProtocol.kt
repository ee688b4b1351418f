/*
 * Converts Protocol values to and from a fixed 4-byte integer, using the constant's position in
 * values() in both directions.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeProtocol : FfiConverterRustBuffer<Protocol> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals.
        Protocol.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // Values out of range, such as 0 or one past the last constant, end up here.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Protocol) = 4

    override fun write(value: Protocol, buf: ByteBuffer) {
        // The first constant is written as 1 and read back as values()[0].
        buf.putInt(value.ordinal + 1)
    }
}
