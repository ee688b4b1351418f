/*
 * Handles nullable LiveEventStatus values in a byte buffer: the first byte says whether a status
 * follows, and FfiConverterTypeLiveEventStatus handles the status itself on both read and write.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeLiveEventStatus: FfiConverterRustBuffer<LiveEventStatus?> {
    override fun read(buf: ByteBuffer): LiveEventStatus? {
        // Any byte other than 0 is treated as present, not just 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLiveEventStatus.read(buf)
    }

    override fun allocationSize(value: LiveEventStatus?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeLiveEventStatus.allocationSize(value)
        }
    }

    override fun write(value: LiveEventStatus?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLiveEventStatus.write(value, buf)
        }
    }
}
