/*
 * Encodes a nullable list of OutPoint as a tag byte, then the FfiConverterSequenceTypeOutPoint
 * bytes only when the tag is 1. A null list takes one byte, which allocationSize reports.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeOutPoint: FfiConverterRustBuffer<List<OutPoint>?> {
    override fun read(buf: ByteBuffer): List<OutPoint>? {
        // Any tag other than 0 is taken to mean a list follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeOutPoint.read(buf)
    }

    override fun allocationSize(value: List<OutPoint>?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterSequenceTypeOutPoint.allocationSize(value)
        }
    }

    override fun write(value: List<OutPoint>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeOutPoint.write(value, buf)
        }
    }
}
