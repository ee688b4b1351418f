/*
 * Passes Metadata across the native boundary as a raw pointer: lower takes the pointer from
 * uniffiClonePointer, and lift wraps a pointer in a new Metadata. read and write move that pointer
 * through the buffer as an eight-byte long.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeMetadata : FfiConverter<Metadata, Pointer> {
    override fun lower(value: Metadata): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Metadata {
        return Metadata(value)
    }

    override fun read(buf: ByteBuffer): Metadata {
        // Pointers are passed as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Metadata) = 8

    override fun write(value: Metadata, buf: ByteBuffer) {
        // Pointers are passed as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
