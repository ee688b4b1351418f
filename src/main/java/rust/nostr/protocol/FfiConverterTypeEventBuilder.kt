/*
 * Passes EventBuilder objects as raw pointers: lower takes the object's cloned pointer, lift wraps
 * a pointer in a new EventBuilder, and read and write store that pointer as an 8-byte long.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeEventBuilder: FfiConverter<EventBuilder, Pointer> {
    override fun lower(value: EventBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): EventBuilder = EventBuilder(value)

    override fun read(buf: ByteBuffer): EventBuilder {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: EventBuilder) = 8

    override fun write(value: EventBuilder, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
