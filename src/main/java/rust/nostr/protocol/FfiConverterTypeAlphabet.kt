/*
 * Converts Alphabet values to and from a fixed 4-byte integer, using the constant's position in
 * values() in both directions.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeAlphabet : FfiConverterRustBuffer<Alphabet> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals.
        Alphabet.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // A wire value of 0 indexes -1 and lands here, as does any value past the last constant.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Alphabet) = 4

    override fun write(value: Alphabet, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
