/*
 * Converts a list of ShippingCost records to and from a buffer as a 4-byte count followed by each
 * record's id string and cost double, through FfiConverterTypeShippingCost.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeShippingCost: FfiConverterRustBuffer<List<ShippingCost>> {
    override fun read(buf: ByteBuffer): List<ShippingCost> {
        val len = buf.getInt()
        return List<ShippingCost>(len) {
            FfiConverterTypeShippingCost.read(buf)
        }
    }

    override fun allocationSize(value: List<ShippingCost>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeShippingCost.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ShippingCost>, buf: ByteBuffer) {
        // An empty list writes only the 4-byte count, and read turns that back into an empty list.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeShippingCost.write(it, buf)
        }
    }
}
