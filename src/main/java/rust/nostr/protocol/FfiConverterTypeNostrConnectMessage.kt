/*
 * Converts NostrConnectMessage to and from a ByteBuffer: a four-byte tag picks Request (1) or
 * Response (2), followed by that variant's fields in a fixed order, each handled by its own
 * converter. read, write and allocationSize list the fields in the same order, so changing one
 * without the others would misalign every field that follows.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeNostrConnectMessage : FfiConverterRustBuffer<NostrConnectMessage>{
    override fun read(buf: ByteBuffer): NostrConnectMessage {
        return when(buf.getInt()) {
            // Fields are read in constructor order (id, method, params), the same order in which
            // write emits them.
            1 -> NostrConnectMessage.Request(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterSequenceTypeJsonValue.read(buf),
                )
            2 -> NostrConnectMessage.Response(
                FfiConverterString.read(buf),
                FfiConverterOptionalTypeJsonValue.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Sums the tag's 4 bytes with each field's own size, so the buffer is large enough for write.
     */
    override fun allocationSize(value: NostrConnectMessage) = when(value) {
        is NostrConnectMessage.Request -> (
            4
            + FfiConverterString.allocationSize(value.`id`)
            + FfiConverterString.allocationSize(value.`method`)
            + FfiConverterSequenceTypeJsonValue.allocationSize(value.`params`)
        )
        is NostrConnectMessage.Response -> (
            4
            + FfiConverterString.allocationSize(value.`id`)
            + FfiConverterOptionalTypeJsonValue.allocationSize(value.`result`)
            + FfiConverterOptionalString.allocationSize(value.`error`)
        )
    }

    override fun write(value: NostrConnectMessage, buf: ByteBuffer) {
        when(value) {
            is NostrConnectMessage.Request -> {
                buf.putInt(1)
                FfiConverterString.write(value.`id`, buf)
                FfiConverterString.write(value.`method`, buf)
                FfiConverterSequenceTypeJsonValue.write(value.`params`, buf)
                Unit
            }
            is NostrConnectMessage.Response -> {
                buf.putInt(2)
                FfiConverterString.write(value.`id`, buf)
                FfiConverterOptionalTypeJsonValue.write(value.`result`, buf)
                FfiConverterOptionalString.write(value.`error`, buf)
                Unit
            }
        }
    }
}
