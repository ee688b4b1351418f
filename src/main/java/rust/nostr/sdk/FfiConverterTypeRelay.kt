/*
 * Converts a Relay to and from its native pointer, and reads or writes that pointer in buffers as
 * one long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelay: FfiConverter<Relay, Pointer> {
    override fun lower(value: Relay): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Relay {
        return Relay(value)
    }

    override fun read(buf: ByteBuffer): Relay {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is always 8, the size of the single long that write puts in the buffer.
     */
    override fun allocationSize(value: Relay) = 8

    override fun write(value: Relay, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
