/*
 * Converts PublicKey objects to and from native pointers, passed either directly or as 8-byte
 * values inside a RustBuffer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypePublicKey: FfiConverter<PublicKey, Pointer> {
    /**
     * Each lowering clones the handle, so the native side gets its own reference and the caller's
     * PublicKey stays usable afterwards.
     */
    override fun lower(value: PublicKey): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): PublicKey = PublicKey(value)

    override fun read(buf: ByteBuffer): PublicKey {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: PublicKey) = 8

    override fun write(value: PublicKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
