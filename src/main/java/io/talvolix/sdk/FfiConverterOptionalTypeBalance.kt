package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * Encodes a nullable Balance as one presence byte, 0 or 1, followed by the FfiConverterTypeBalance
 * bytes when it is 1. allocationSize adds that byte, so a null Balance takes 1 byte.
 */
public object FfiConverterOptionalTypeBalance: FfiConverterRustBuffer<Balance?> {
    override fun read(buf: ByteBuffer): Balance? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBalance.read(buf)
    }

    override fun allocationSize(value: Balance?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeBalance.allocationSize(value)
        }
    }

    override fun write(value: Balance?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeBalance.write(value, buf)
        }
    }
}
