/*
 * Carries NostrConnectUri over the native boundary as a Pointer: lower yields the pointer from
 * uniffiClonePointer, and lift wraps a pointer in a new NostrConnectUri.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeNostrConnectURI : FfiConverter<NostrConnectUri, Pointer> {
    override fun lower(value: NostrConnectUri): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): NostrConnectUri {
        return NostrConnectUri(value)
    }

    override fun read(buf: ByteBuffer): NostrConnectUri {
        // Pointers are passed as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Eight bytes, matching the single long that read and write use for the address.
     */
    override fun allocationSize(value: NostrConnectUri) = 8

    override fun write(value: NostrConnectUri, buf: ByteBuffer) {
        // Pointers are passed as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
