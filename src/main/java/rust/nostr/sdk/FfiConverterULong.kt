/*
 * Converts unsigned 64-bit values to and from the signed Long used across the native boundary.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterULong: FfiConverter<ULong, Long> {
    /**
     * The bits are kept as they are, so a Long of -1 lifts to ULong.MAX_VALUE.
     */
    override fun lift(value: Long): ULong {
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
