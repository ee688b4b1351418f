/*
 * Stores a SignerType as a 4-byte int equal to its ordinal plus one, so the first constant is 1.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSignerType: FfiConverterRustBuffer<SignerType> {
    override fun read(buf: ByteBuffer) = try {
        // A tag of 0 gives index -1 and is rethrown.
        SignerType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SignerType) = 4

    override fun write(value: SignerType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
