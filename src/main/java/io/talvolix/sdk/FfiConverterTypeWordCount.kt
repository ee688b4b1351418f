/*
 * Encodes WordCount as a four-byte int, offset by one from the ordinal.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeWordCount : FfiConverterRustBuffer<WordCount> {
    override fun read(buf: ByteBuffer) = try {
        WordCount.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: WordCount) = 4

    override fun write(value: WordCount, buf: ByteBuffer) {
        // For example, the first constant, with ordinal 0, is written as 1. This matches the minus
        // one that read applies.
        buf.putInt(value.ordinal + 1)
    }
}
