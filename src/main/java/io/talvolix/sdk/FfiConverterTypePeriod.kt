/*
 * Serializes a Period as two consecutive timestamps, from then to, handing each to the Timestamp
 * converter. read, write and allocationSize must keep this same order, or the two fields come back
 * swapped.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypeTimestamp

public object FfiConverterTypePeriod: FfiConverterRustBuffer<Period> {
    override fun read(buf: ByteBuffer): Period {
        return Period(
            from = FfiConverterTypeTimestamp.read(buf),
            to = FfiConverterTypeTimestamp.read(buf),
        )
    }

    override fun allocationSize(value: Period) = (
            FfiConverterTypeTimestamp.allocationSize(value.from) +
                    FfiConverterTypeTimestamp.allocationSize(value.to)
            )

    override fun write(value: Period, buf: ByteBuffer) {
        FfiConverterTypeTimestamp.write(value.from, buf)
        FfiConverterTypeTimestamp.write(value.to, buf)
    }
}
