/*
 * Writes lists of Image values as a 4-byte count and the images in order, and sums each element's
 * size to get the buffer size needed.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeImage: FfiConverterRustBuffer<List<Image>> {
    override fun read(buf: ByteBuffer): List<Image> {
        val len = buf.getInt()
        return List<Image>(len) {
            FfiConverterTypeImage.read(buf)
        }
    }

    override fun allocationSize(value: List<Image>): Int {
        val sizeForLength = 4
        // Images can differ in size, so each element is measured separately.
        val sizeForItems = value.map { FfiConverterTypeImage.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Image>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeImage.write(it, buf)
        }
    }
}
