package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeTag: FfiConverter<Tag, Pointer> {
    /**
     * Hands over the result of uniffiClonePointer rather than the object's own pointer.
     */
    override fun lower(value: Tag): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Tag = Tag(value)

    override fun read(buf: ByteBuffer): Tag {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Tag) = 8

    override fun write(value: Tag, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
