/*
 * Passes ShippingMethod objects through the FFI by pointer; inside a buffer the pointer takes a
 * fixed slot of 8 bytes.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeShippingMethod: FfiConverter<ShippingMethod, Pointer> {
    override fun lower(value: ShippingMethod): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ShippingMethod = ShippingMethod(value)

    override fun read(buf: ByteBuffer): ShippingMethod {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is fixed at 8 because only the pointer's numeric value goes into the buffer, never the
     * object's contents.
     */
    override fun allocationSize(value: ShippingMethod) = 8

    override fun write(value: ShippingMethod, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
