/*
 * Encodes a Network constant as its ordinal plus one, in a 4-byte int.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeNetwork: FfiConverterRustBuffer<Network> {
    override fun read(buf: ByteBuffer) = try {
        // An int of 1 yields the first constant. An int of 0, or one past the last index, throws
        // and is rethrown below.
        Network.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Network) = 4

    override fun write(value: Network, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
