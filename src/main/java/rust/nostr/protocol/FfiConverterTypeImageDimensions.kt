/*
 * Passes ImageDimensions across the boundary as a native pointer: lower returns
 * value.uniffiClonePointer(), lift wraps a Pointer, and read and write carry that address as an
 * eight-byte long.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeImageDimensions: FfiConverter<ImageDimensions, Pointer> {
    override fun lower(value: ImageDimensions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ImageDimensions {
        return ImageDimensions(value)
    }

    override fun read(buf: ByteBuffer): ImageDimensions {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ImageDimensions) = 8

    override fun write(value: ImageDimensions, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
