/*
 * Converts a list of ShippingMethod objects to and from a buffer as a 4-byte count followed by one
 * 8-byte pointer per element, from FfiConverterTypeShippingMethod.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeShippingMethod: FfiConverterRustBuffer<List<ShippingMethod>> {
    override fun read(buf: ByteBuffer): List<ShippingMethod> {
        // Elements are taken in the order write emitted them, and a count larger than the
        // remaining bytes ends in a buffer underflow.
        val len = buf.getInt()
        return List<ShippingMethod>(len) {
            FfiConverterTypeShippingMethod.read(buf)
        }
    }

    override fun allocationSize(value: List<ShippingMethod>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeShippingMethod.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ShippingMethod>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeShippingMethod.write(it, buf)
        }
    }
}
