/*
 * Encodes a nullable KeyAgentSignerOffering as a 1-byte flag, 0 for null and 1 for present. When
 * the value is present, the record written by FfiConverterTypeKeyAgentSignerOffering follows the
 * flag. allocationSize counts the flag byte, so null takes exactly 1 byte.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeKeyAgentSignerOffering: FfiConverterRustBuffer<KeyAgentSignerOffering?> {
    override fun read(buf: ByteBuffer): KeyAgentSignerOffering? {
        // Any nonzero flag byte counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeKeyAgentSignerOffering.read(buf)
    }

    override fun allocationSize(value: KeyAgentSignerOffering?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeKeyAgentSignerOffering.allocationSize(value)
        }
    }

    override fun write(value: KeyAgentSignerOffering?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeKeyAgentSignerOffering.write(value, buf)
        }
    }
}
