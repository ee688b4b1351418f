/*
 * Serializes an Image record into and out of a byte buffer as its url string followed by its
 * optional dimensions, handing each field to the converter for its type.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeImage: FfiConverterRustBuffer<Image> {
    override fun read(buf: ByteBuffer): Image {
        return Image(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeImageDimensions.read(buf),
        )
    }

    override fun allocationSize(value: Image) = (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalTypeImageDimensions.allocationSize(value.dimensions)
    )

    /**
     * Must write fields in the same order read consumes them.
     */
    override fun write(value: Image, buf: ByteBuffer) {
            FfiConverterString.write(value.url, buf)
            FfiConverterOptionalTypeImageDimensions.write(value.dimensions, buf)
    }
}
