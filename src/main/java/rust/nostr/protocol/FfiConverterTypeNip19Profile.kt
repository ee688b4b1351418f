/*
 * Moves Nip19Profile across the native boundary as a pointer. write stores the address from lower
 * as an eight-byte long, and read turns such a long back into a Pointer, which lift wraps in a
 * Nip19Profile.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeNip19Profile : FfiConverter<Nip19Profile, Pointer> {
    override fun lower(value: Nip19Profile): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Nip19Profile {
        return Nip19Profile(value)
    }

    override fun read(buf: ByteBuffer): Nip19Profile {
        // Pointers are passed as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Nip19Profile) = 8

    override fun write(value: Nip19Profile, buf: ByteBuffer) {
        // Pointers are passed as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
