/*
 * Reads and writes an optional LiveEventHost by placing a presence byte before the
 * FfiConverterTypeLiveEventHost output. allocationSize counts that byte, so a buffer sized from it
 * holds the full write.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeLiveEventHost: FfiConverterRustBuffer<LiveEventHost?> {
    override fun read(buf: ByteBuffer): LiveEventHost? {
        // A leading 0 yields null after consuming one byte.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLiveEventHost.read(buf)
    }

    override fun allocationSize(value: LiveEventHost?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeLiveEventHost.allocationSize(value)
        }
    }

    override fun write(value: LiveEventHost?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLiveEventHost.write(value, buf)
        }
    }
}
