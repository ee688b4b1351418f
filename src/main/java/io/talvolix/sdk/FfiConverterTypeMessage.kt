package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypeEventId

internal object FfiConverterTypeMessage : FfiConverterRustBuffer<Message> {
    override fun read(buf: ByteBuffer): Message {
        // Variant tags start at 1, not 0, and must agree with write; any other tag, including 0,
        // throws rather than guessing a variant.
        return when(buf.getInt()) {
            1 -> Message.EventHandledMsg(
                FfiConverterTypeEventHandled.read(buf),
            )
            2 -> Message.WalletSyncCompleted(
                FfiConverterTypeEventId.read(buf),
            )
            3 -> Message.BlockHeightUpdated
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * BlockHeightUpdated carries no fields, so it needs only the 4-byte tag; the other two
     * variants add their field's size to it.
     */
    override fun allocationSize(value: Message) = when(value) {
        is Message.EventHandledMsg -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterTypeEventHandled.allocationSize(value.event)
        )
        is Message.WalletSyncCompleted -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterTypeEventId.allocationSize(value.policyId)
        )
        is Message.BlockHeightUpdated -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
        )
    }

    /**
     * These tag numbers are the ones read switches on; renumbering one side alone makes messages
     * decode as the wrong variant.
     */
    override fun write(value: Message, buf: ByteBuffer) {
        when(value) {
            is Message.EventHandledMsg -> {
                buf.putInt(1)
                FfiConverterTypeEventHandled.write(value.event, buf)
            }
            is Message.WalletSyncCompleted -> {
                buf.putInt(2)
                FfiConverterTypeEventId.write(value.policyId, buf)
            }
            is Message.BlockHeightUpdated -> {
                buf.putInt(3)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
