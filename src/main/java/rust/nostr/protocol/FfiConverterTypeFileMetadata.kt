/*
 * Passes FileMetadata objects as raw pointers: lower takes the object's cloned pointer, lift wraps
 * a pointer, and read and write move that pointer through the buffer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeFileMetadata: FfiConverter<FileMetadata, Pointer> {
    override fun lower(value: FileMetadata): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): FileMetadata = FileMetadata(value)

    override fun read(buf: ByteBuffer): FileMetadata {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8, because only the pointer is placed in the buffer, never the object's contents.
     */
    override fun allocationSize(value: FileMetadata) = 8

    override fun write(value: FileMetadata, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
