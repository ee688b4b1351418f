/*
 * Encodes an optional map from strings to string lists as one tag byte, 0 for null or 1 followed
 * by the FfiConverterMapStringSequenceString encoding. allocationSize counts that extra byte, so
 * null costs exactly 1 byte.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringSequenceString: FfiConverterRustBuffer<Map<String, List<String>>?> {
    override fun read(buf: ByteBuffer): Map<String, List<String>>? {
        // Only a zero tag means null; any other tag value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringSequenceString.read(buf)
    }

    override fun allocationSize(value: Map<String, List<String>>?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterMapStringSequenceString.allocationSize(value)
        }
    }

    override fun write(value: Map<String, List<String>>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringSequenceString.write(value, buf)
        }
    }
}
