/*
 * Encodes each RelayMessage variant as a 4-byte tag from 1 to 9 followed by that variant's fields,
 * and decodes the same layout back. read, allocationSize and write each switch on the variant
 * separately, so a change to one variant's tag or fields has to be made in all three places. The
 * fields carry no names or separators, and their position after the tag is the only thing that
 * identifies them.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * Variant tags 1 to 9 follow the declaration order of RelayMessage; objects travel as 8-byte
 * handles.
 */
public object FfiConverterTypeRelayMessage : FfiConverterRustBuffer<RelayMessage>{
    override fun read(buf: ByteBuffer): RelayMessage {
        // The tag is read first. A tag outside 1 to 9 reaches the else branch and throws
        // RuntimeException without consuming any field bytes.
        return when(buf.getInt()) {
            1 -> RelayMessage.EventMsg(
                FfiConverterString.read(buf),
                FfiConverterTypeEvent.read(buf),
                )
            // Ok carries an event id, a boolean status and a message string, in that order.
            2 -> RelayMessage.Ok(
                FfiConverterTypeEventId.read(buf),
                FfiConverterBoolean.read(buf),
                FfiConverterString.read(buf),
                )
            // EndOfStoredEvents and Notice both carry one string but use different tags, 3 and 4.
            3 -> RelayMessage.EndOfStoredEvents(
                FfiConverterString.read(buf),
                )
            4 -> RelayMessage.Notice(
                FfiConverterString.read(buf),
                )
            // Closed, NegMsg and NegErr all read two strings, and only the tag tells them apart,
            // so tags 5, 8 and 9 must stay distinct.
            5 -> RelayMessage.Closed(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            6 -> RelayMessage.Auth(
                FfiConverterString.read(buf),
                )
            // Count pairs the subscription id with an unsigned long count.
            7 -> RelayMessage.Count(
                FfiConverterString.read(buf),
                FfiConverterULong.read(buf),
                )
            8 -> RelayMessage.NegMsg(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            9 -> RelayMessage.NegErr(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch is 4 for the tag plus its fields. For example, an EndOfStoredEvents is 4 plus
     * the size of its subscription id string.
     */
    override fun allocationSize(value: RelayMessage) = when(value) {
        is RelayMessage.EventMsg -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterTypeEvent.allocationSize(value.`event`)
        )
        is RelayMessage.Ok -> (
            4
            + FfiConverterTypeEventId.allocationSize(value.`eventId`)
            + FfiConverterBoolean.allocationSize(value.`status`)
            + FfiConverterString.allocationSize(value.`message`)
        )
        is RelayMessage.EndOfStoredEvents -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
        )
        is RelayMessage.Notice -> (
            4
            + FfiConverterString.allocationSize(value.`message`)
        )
        is RelayMessage.Closed -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterString.allocationSize(value.`message`)
        )
        is RelayMessage.Auth -> (
            4
            + FfiConverterString.allocationSize(value.`challenge`)
        )
        is RelayMessage.Count -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterULong.allocationSize(value.`count`)
        )
        is RelayMessage.NegMsg -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterString.allocationSize(value.`message`)
        )
        is RelayMessage.NegErr -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterString.allocationSize(value.`code`)
        )
    }

    /**
     * Each branch writes the tag and then the fields in the same order read takes them.
     */
    override fun write(value: RelayMessage, buf: ByteBuffer) {
        when(value) {
            is RelayMessage.EventMsg -> {
                buf.putInt(1)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterTypeEvent.write(value.`event`, buf)
                Unit
            }
            is RelayMessage.Ok -> {
                // The event id comes first here, rather than the subscription id that leads most
                // other variants.
                buf.putInt(2)
                FfiConverterTypeEventId.write(value.`eventId`, buf)
                FfiConverterBoolean.write(value.`status`, buf)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
            is RelayMessage.EndOfStoredEvents -> {
                buf.putInt(3)
                FfiConverterString.write(value.`subscriptionId`, buf)
                Unit
            }
            is RelayMessage.Notice -> {
                buf.putInt(4)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
            is RelayMessage.Closed -> {
                buf.putInt(5)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
            is RelayMessage.Auth -> {
                buf.putInt(6)
                FfiConverterString.write(value.`challenge`, buf)
                Unit
            }
            is RelayMessage.Count -> {
                // The 7 here pairs with the 7 -> Count branch in read.
                buf.putInt(7)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterULong.write(value.`count`, buf)
                Unit
            }
            is RelayMessage.NegMsg -> {
                buf.putInt(8)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
            is RelayMessage.NegErr -> {
                // NegErr writes code, not message, as its second string.
                buf.putInt(9)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterString.write(value.`code`, buf)
                Unit
            }
        }
    }
}
