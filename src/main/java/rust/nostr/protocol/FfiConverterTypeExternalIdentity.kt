/*
 * Converts ExternalIdentity values to and from a 4-byte int holding each constant's one-based
 * position.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeExternalIdentity : FfiConverterRustBuffer<ExternalIdentity> {
    override fun read(buf: ByteBuffer) = try {
        ExternalIdentity.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ExternalIdentity) = 4

    override fun write(value: ExternalIdentity, buf: ByteBuffer) {
        // Writes ordinal plus one, so the first constant is stored as 1, which read undoes by
        // subtracting one.
        buf.putInt(value.ordinal + 1)
    }
}
