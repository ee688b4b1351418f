/*
 * Serialises a ProductData as its eleven fields back to back in declaration order, with no tag or
 * length prefix, and reads them back in the same order. Strings, optionals and nested lists go to
 * their own converters. Shipping costs go through FfiConverterSequenceTypeShippingCost, which puts
 * a 4-byte count ahead of the items.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeProductData: FfiConverterRustBuffer<ProductData> {
    /**
     * Position alone identifies each field. id, stallId and name are three plain strings in a row,
     * so inserting or reordering one would shift every later value.
     */
    override fun read(buf: ByteBuffer): ProductData {
        // Fields in declaration order; write keeps the same order.
        return ProductData(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalSequenceSequenceString.read(buf),
            FfiConverterSequenceTypeShippingCost.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
        )
    }

    /**
     * This must list the same fields as write, or the computed size will differ from what write
     * emits.
     */
    override fun allocationSize(value: ProductData) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`stallId`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterOptionalSequenceString.allocationSize(value.`images`) +
            FfiConverterString.allocationSize(value.`currency`) +
            FfiConverterDouble.allocationSize(value.`price`) +
            FfiConverterULong.allocationSize(value.`quantity`) +
            FfiConverterOptionalSequenceSequenceString.allocationSize(value.`specs`) +
            FfiConverterSequenceTypeShippingCost.allocationSize(value.`shipping`) +
            FfiConverterOptionalSequenceString.allocationSize(value.`categories`)
    )

    override fun write(value: ProductData, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`stallId`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`description`, buf)
        FfiConverterOptionalSequenceString.write(value.`images`, buf)
        FfiConverterString.write(value.`currency`, buf)
        // price goes out as a double and quantity as an unsigned long, matching their order in
        // read.
        FfiConverterDouble.write(value.`price`, buf)
        FfiConverterULong.write(value.`quantity`, buf)
        FfiConverterOptionalSequenceSequenceString.write(value.`specs`, buf)
        // shipping is the only list that is not optional, while images, specs and categories may
        // be absent.
        FfiConverterSequenceTypeShippingCost.write(value.`shipping`, buf)
        FfiConverterOptionalSequenceString.write(value.`categories`, buf)
    }
}
