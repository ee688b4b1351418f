/*
 * Converts RelayMetadata values to and from a fixed 4-byte integer, using the constant's position
 * in values() in both directions.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeRelayMetadata : FfiConverterRustBuffer<RelayMetadata> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals.
        RelayMetadata.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // A value of 0, a negative value or one past the last constant gives a bad index and lands
        // here.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RelayMetadata) = 4

    override fun write(value: RelayMetadata, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
