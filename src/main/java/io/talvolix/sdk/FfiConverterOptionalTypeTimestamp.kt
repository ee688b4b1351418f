/*
 * Encodes a nullable nostr Timestamp as a flag byte, 0 for null and 1 for present. When present,
 * the timestamp follows, written by the FfiConverterTypeTimestamp of rust.nostr.protocol. On read,
 * any nonzero flag counts as present, and null takes 1 byte.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypeTimestamp
import rust.nostr.protocol.Timestamp

public object FfiConverterOptionalTypeTimestamp: FfiConverterRustBuffer<Timestamp?> {
    override fun read(buf: ByteBuffer): Timestamp? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTimestamp.read(buf)
    }

    override fun allocationSize(value: Timestamp?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeTimestamp.allocationSize(value)
        }
    }

    override fun write(value: Timestamp?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTimestamp.write(value, buf)
        }
    }
}
