/*
 * Wraps FfiConverterMapStringSequenceULong for nullable maps by writing a leading tag byte, 0 for
 * null with nothing after it, or 1 followed by the map's own bytes. allocationSize adds 1 for that
 * tag.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterOptionalMapStringSequenceULong: FfiConverterRustBuffer<Map<String, List<ULong>>?> {
    override fun read(buf: ByteBuffer): Map<String, List<ULong>>? {
        // Any non-zero tag counts as present, so the map data must follow it.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringSequenceULong.read(buf)
    }

    override fun allocationSize(value: Map<String, List<ULong>>?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterMapStringSequenceULong.allocationSize(value)
        }
    }

    override fun write(value: Map<String, List<ULong>>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringSequenceULong.write(value, buf)
        }
    }
}
