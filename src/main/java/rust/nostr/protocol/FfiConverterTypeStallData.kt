/*
 * Serialises a StallData as five fields back to back in declaration order: id, name, an optional
 * description, currency and a list of shipping methods. read takes them back in the same order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeStallData: FfiConverterRustBuffer<StallData> {
    override fun read(buf: ByteBuffer): StallData {
        // Fields in declaration order; write keeps the same order.
        return StallData(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeShippingMethod.read(buf),
        )
    }

    /**
     * The shipping list adds 4 for its count plus 8 per method, so two methods add 4 + 2 × 8 = 20
     * bytes.
     */
    override fun allocationSize(value: StallData) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterString.allocationSize(value.`currency`) +
            FfiConverterSequenceTypeShippingMethod.allocationSize(value.`shipping`)
    )

    override fun write(value: StallData, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`description`, buf)
        FfiConverterString.write(value.`currency`, buf)
        // shipping comes last, so its element count is written after every string field.
        FfiConverterSequenceTypeShippingMethod.write(value.`shipping`, buf)
    }
}
