/*
 * Encodes a nullable Price as a flag byte, 0 for null and 1 for present. When present,
 * FfiConverterTypePrice writes the price after the flag. A null value takes 1 byte, and any
 * nonzero flag reads as present.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePrice: FfiConverterRustBuffer<Price?> {
    override fun read(buf: ByteBuffer): Price? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePrice.read(buf)
    }

    override fun allocationSize(value: Price?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypePrice.allocationSize(value)
        }
    }

    override fun write(value: Price?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePrice.write(value, buf)
        }
    }
}
