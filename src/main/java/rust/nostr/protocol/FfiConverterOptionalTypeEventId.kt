/*
 * Wraps FfiConverterTypeEventId so a nullable EventId can be carried. On write, a tag byte (0 for
 * null, 1 for a value) precedes the delegate's encoding, and read consumes that tag first.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeEventId: FfiConverterRustBuffer<EventId?> {
    override fun read(buf: ByteBuffer): EventId? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeEventId.read(buf)
    }

    /**
     * A null costs exactly one byte.
     */
    override fun allocationSize(value: EventId?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeEventId.allocationSize(value)
        }
    }

    override fun write(value: EventId?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeEventId.write(value, buf)
        }
    }
}
