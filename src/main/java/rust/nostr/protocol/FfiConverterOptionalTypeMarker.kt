/*
 * Encodes an optional Marker as a tag byte (0 for null, 1 for present), followed by
 * FfiConverterTypeMarker's encoding when present; read reverses this in the same order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeMarker: FfiConverterRustBuffer<Marker?> {
    override fun read(buf: ByteBuffer): Marker? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMarker.read(buf)
    }

    override fun allocationSize(value: Marker?): Int {
        if (value == null) {
            // Only the tag byte is needed for null.
            return 1
        } else {
            return 1 + FfiConverterTypeMarker.allocationSize(value)
        }
    }

    override fun write(value: Marker?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMarker.write(value, buf)
        }
    }
}
