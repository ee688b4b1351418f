/*
 * Encodes DeviceType as a 4-byte int equal to its ordinal plus one.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

object FfiConverterTypeDeviceType : FfiConverterRustBuffer<DeviceType> {
    override fun read(buf: ByteBuffer) = try {
        // Reading 1 yields the first constant; 0 or too-large values throw.
        DeviceType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: DeviceType) = 4

    override fun write(value: DeviceType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
