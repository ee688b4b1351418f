/*
 * Serialises a ShippingCost as its id string followed by its cost as a double, with no tag or
 * length prefix.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeShippingCost: FfiConverterRustBuffer<ShippingCost> {
    override fun read(buf: ByteBuffer): ShippingCost {
        // Fields in declaration order; write keeps the same order.
        return ShippingCost(
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    /**
     * The string's share varies with the id, and the double's share comes from FfiConverterDouble.
     */
    override fun allocationSize(value: ShippingCost) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterDouble.allocationSize(value.`cost`)
    )

    override fun write(value: ShippingCost, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterDouble.write(value.`cost`, buf)
    }
}
