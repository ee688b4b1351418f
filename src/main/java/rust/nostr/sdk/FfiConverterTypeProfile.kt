/*
 * Converts a Profile to and from a native pointer, and carries that pointer in buffers as an
 * 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeProfile: FfiConverter<Profile, Pointer> {
    override fun lower(value: Profile): Pointer {
        return value.uniffiClonePointer()
    }

    /**
     * Wraps the given pointer directly, without cloning it.
     */
    override fun lift(value: Pointer): Profile {
        return Profile(value)
    }

    override fun read(buf: ByteBuffer): Profile {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Profile) = 8

    override fun write(value: Profile, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
