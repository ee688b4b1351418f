package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeEvent: FfiConverter<Event, Pointer> {
    /**
     * Hands over the result of uniffiClonePointer rather than the object's own pointer.
     */
    override fun lower(value: Event): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Event = Event(value)

    override fun read(buf: ByteBuffer): Event {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Must match the 8 bytes that putLong writes.
     */
    override fun allocationSize(value: Event) = 8

    override fun write(value: Event, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
