/*
 * Serialises a TagKind as its single kind string, with nothing added beyond what
 * FfiConverterString writes.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeTagKind: FfiConverterRustBuffer<TagKind> {
    override fun read(buf: ByteBuffer): TagKind {
        // Fields in declaration order; write keeps the same order.
        return TagKind(
            FfiConverterString.read(buf),
        )
    }

    /**
     * This equals the string's own size, since kind is the only field.
     */
    override fun allocationSize(value: TagKind) = (
            FfiConverterString.allocationSize(value.`kind`)
    )

    override fun write(value: TagKind, buf: ByteBuffer) {
        FfiConverterString.write(value.`kind`, buf)
    }
}
