/*
 * Encodes Temperature as a four-byte int that holds the ordinal plus one.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeTemperature : FfiConverterRustBuffer<Temperature> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values start at 1, so 1 selects the first constant. A value of 0 gives index -1 and
        // falls into the catch.
        Temperature.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Temperature) = 4

    override fun write(value: Temperature, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
