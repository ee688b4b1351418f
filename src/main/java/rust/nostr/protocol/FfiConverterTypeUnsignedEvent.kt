/*
 * Moves UnsignedEvent objects across the FFI by pointer, both as direct arguments and as 8-byte
 * entries in buffers.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeUnsignedEvent: FfiConverter<UnsignedEvent, Pointer> {
    override fun lower(value: UnsignedEvent): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): UnsignedEvent = UnsignedEvent(value)

    override fun read(buf: ByteBuffer): UnsignedEvent {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: UnsignedEvent) = 8

    /**
     * This goes through lower, so the buffer carries a cloned handle rather than the one this
     * UnsignedEvent holds.
     */
    override fun write(value: UnsignedEvent, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
