package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * Encodes a nullable BlockTime as one presence byte, 0 or 1, followed by the
 * FfiConverterTypeBlockTime bytes when it is 1. allocationSize adds that byte, so null costs 1
 * byte.
 */
public object FfiConverterOptionalTypeBlockTime: FfiConverterRustBuffer<BlockTime?> {
    override fun read(buf: ByteBuffer): BlockTime? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBlockTime.read(buf)
    }

    override fun allocationSize(value: BlockTime?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeBlockTime.allocationSize(value)
        }
    }

    override fun write(value: BlockTime?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeBlockTime.write(value, buf)
        }
    }
}
