/*
 * Converts a NostrDatabase to and from a native pointer. lower hands out a cloned pointer and lift
 * wraps a received one. read and write carry that pointer in a buffer as one 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeNostrDatabase: FfiConverter<NostrDatabase, Pointer> {
    override fun lower(value: NostrDatabase): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): NostrDatabase {
        return NostrDatabase(value)
    }

    override fun read(buf: ByteBuffer): NostrDatabase {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrDatabase) = 8

    override fun write(value: NostrDatabase, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
