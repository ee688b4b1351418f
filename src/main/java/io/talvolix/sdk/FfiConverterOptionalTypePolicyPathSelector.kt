package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * Encodes a nullable PolicyPathSelector as a presence byte, then the
 * FfiConverterTypePolicyPathSelector encoding only when the byte is 1. allocationSize counts that
 * byte.
 */
public object FfiConverterOptionalTypePolicyPathSelector: FfiConverterRustBuffer<PolicyPathSelector?> {
    override fun read(buf: ByteBuffer): PolicyPathSelector? {
        // Only 0 means null, and any other tag leads to reading a selector.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePolicyPathSelector.read(buf)
    }

    override fun allocationSize(value: PolicyPathSelector?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypePolicyPathSelector.allocationSize(value)
        }
    }

    override fun write(value: PolicyPathSelector?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePolicyPathSelector.write(value, buf)
        }
    }
}
