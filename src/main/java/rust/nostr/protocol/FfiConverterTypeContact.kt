package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeContact: FfiConverter<Contact, Pointer> {
    /**
     * Hands over the result of uniffiClonePointer rather than the object's own pointer.
     */
    override fun lower(value: Contact): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Contact = Contact(value)

    override fun read(buf: ByteBuffer): Contact {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Contact) = 8

    override fun write(value: Contact, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
