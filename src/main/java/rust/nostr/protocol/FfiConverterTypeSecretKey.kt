/*
 * Carries SecretKey objects across the FFI as pointers: lift and read wrap a received pointer,
 * while lower and write pass a cloned handle.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeSecretKey: FfiConverter<SecretKey, Pointer> {
    override fun lower(value: SecretKey): Pointer = value.uniffiClonePointer()

    /**
     * The returned SecretKey wraps the received pointer as it is, with no further clone made here.
     */
    override fun lift(value: Pointer): SecretKey = SecretKey(value)

    override fun read(buf: ByteBuffer): SecretKey {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: SecretKey) = 8

    override fun write(value: SecretKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
