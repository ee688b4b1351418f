/*
 * Serializes a nullable ImageDimensions as a tag byte followed by its payload. allocationSize,
 * write and read all agree on that layout, so a buffer sized by allocationSize fits what write
 * puts.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeImageDimensions: FfiConverterRustBuffer<ImageDimensions?> {
    override fun read(buf: ByteBuffer): ImageDimensions? {
        // Reading the tag first leaves the buffer at the payload.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeImageDimensions.read(buf)
    }

    override fun allocationSize(value: ImageDimensions?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeImageDimensions.allocationSize(value)
        }
    }

    override fun write(value: ImageDimensions?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeImageDimensions.write(value, buf)
        }
    }
}
