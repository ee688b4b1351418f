/*
 * Converts HttpMethod values to and from a 4-byte int holding each constant's one-based position.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeHttpMethod : FfiConverterRustBuffer<HttpMethod> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 2 gives the second constant, while 0 or an out-of-range value becomes a
        // RuntimeException.
        HttpMethod.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HttpMethod) = 4

    override fun write(value: HttpMethod, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
