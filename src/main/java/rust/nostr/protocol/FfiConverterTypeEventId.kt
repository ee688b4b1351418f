package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeEventId: FfiConverter<EventId, Pointer> {
    /**
     * Lowers through uniffiClonePointer rather than the stored pointer.
     */
    override fun lower(value: EventId): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): EventId = EventId(value)

    override fun read(buf: ByteBuffer): EventId {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Eight bytes, the size of the Long that read and write exchange.
     */
    override fun allocationSize(value: EventId) = 8

    override fun write(value: EventId, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
