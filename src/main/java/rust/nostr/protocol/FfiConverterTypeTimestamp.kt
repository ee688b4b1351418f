/*
 * Maps Timestamp objects to native pointers and back, so buffers hold handles to native objects
 * rather than serialized times.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeTimestamp: FfiConverter<Timestamp, Pointer> {
    override fun lower(value: Timestamp): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Timestamp = Timestamp(value)

    /**
     * The 8 bytes are a native address, not a time value, and they are turned straight back into a
     * Pointer.
     */
    override fun read(buf: ByteBuffer): Timestamp {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Timestamp) = 8

    override fun write(value: Timestamp, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
