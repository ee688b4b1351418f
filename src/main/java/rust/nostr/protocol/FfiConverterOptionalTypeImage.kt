/*
 * Adds optional handling around FfiConverterTypeImage, putting a tag byte before each value so
 * null can travel in the same buffer.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeImage: FfiConverterRustBuffer<Image?> {
    override fun read(buf: ByteBuffer): Image? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeImage.read(buf)
    }

    override fun allocationSize(value: Image?): Int {
        if (value == null) {
            return 1
        } else {
            // The size must match write: one tag byte plus whatever the Image converter reserves.
            return 1 + FfiConverterTypeImage.allocationSize(value)
        }
    }

    override fun write(value: Image?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeImage.write(value, buf)
        }
    }
}
