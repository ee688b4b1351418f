/*
 * Frames a nullable RelayMetadata for the buffer by writing a 0 or 1 tag, then, only when there is
 * a value, the bytes from FfiConverterTypeRelayMetadata.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeRelayMetadata: FfiConverterRustBuffer<RelayMetadata?> {
    override fun read(buf: ByteBuffer): RelayMetadata? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRelayMetadata.read(buf)
    }

    override fun allocationSize(value: RelayMetadata?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeRelayMetadata.allocationSize(value)
        }
    }

    override fun write(value: RelayMetadata?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag goes first so read can decide on null before delegating; swapping the order
            // would misalign decoding.
            buf.put(1)
            FfiConverterTypeRelayMetadata.write(value, buf)
        }
    }
}
