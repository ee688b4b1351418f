/*
 * Encodes each ClientMessage variant as a 4-byte variant tag followed by that variant's fields,
 * and decodes the same layout back. read, allocationSize and write each branch on the variant
 * separately, so they must agree on both the tag number and the field order, because the fields
 * carry no names or markers of their own. allocationSize adds up the same parts that write emits
 * for the same value, so a field added to one method must be added to the other two.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * Variant tags 1 to 8 follow the declaration order of ClientMessage; objects travel as 8-byte
 * handles.
 */
public object FfiConverterTypeClientMessage : FfiConverterRustBuffer<ClientMessage>{
    override fun read(buf: ByteBuffer): ClientMessage {
        // The tag is consumed first and the fields after it are read in the order write emits
        // them. Any tag outside 1 to 8 falls to the else branch and throws RuntimeException
        // without reading further.
        return when(buf.getInt()) {
            1 -> ClientMessage.EventMsg(
                FfiConverterTypeEvent.read(buf),
                )
            // Req and Count share one layout, a subscription id followed by a filter list, and
            // differ only in their tag, 2 versus 3.
            2 -> ClientMessage.Req(
                FfiConverterString.read(buf),
                FfiConverterSequenceTypeFilter.read(buf),
                )
            3 -> ClientMessage.Count(
                FfiConverterString.read(buf),
                FfiConverterSequenceTypeFilter.read(buf),
                )
            4 -> ClientMessage.Close(
                FfiConverterString.read(buf),
                )
            5 -> ClientMessage.Auth(
                FfiConverterTypeEvent.read(buf),
                )
            // NegOpen reads four fields in this order: the subscription id, a single filter (not a
            // list), one unsigned byte for idSize, and the initial message string.
            6 -> ClientMessage.NegOpen(
                FfiConverterString.read(buf),
                FfiConverterTypeFilter.read(buf),
                FfiConverterUByte.read(buf),
                FfiConverterString.read(buf),
                )
            7 -> ClientMessage.NegMsg(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            8 -> ClientMessage.NegClose(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch is 4 for the tag plus the sizes of its fields. For example, a Close is 4 plus
     * the string size of its subscription id.
     */
    override fun allocationSize(value: ClientMessage) = when(value) {
        is ClientMessage.EventMsg -> (
            4
            + FfiConverterTypeEvent.allocationSize(value.`event`)
        )
        is ClientMessage.Req -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterSequenceTypeFilter.allocationSize(value.`filters`)
        )
        is ClientMessage.Count -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterSequenceTypeFilter.allocationSize(value.`filters`)
        )
        is ClientMessage.Close -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
        )
        is ClientMessage.Auth -> (
            4
            + FfiConverterTypeEvent.allocationSize(value.`event`)
        )
        is ClientMessage.NegOpen -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterTypeFilter.allocationSize(value.`filter`)
            + FfiConverterUByte.allocationSize(value.`idSize`)
            + FfiConverterString.allocationSize(value.`initialMessage`)
        )
        is ClientMessage.NegMsg -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
            + FfiConverterString.allocationSize(value.`message`)
        )
        is ClientMessage.NegClose -> (
            4
            + FfiConverterString.allocationSize(value.`subscriptionId`)
        )
    }

    /**
     * Each branch writes the tag and then the fields in the order read takes them back.
     */
    override fun write(value: ClientMessage, buf: ByteBuffer) {
        when(value) {
            is ClientMessage.EventMsg -> {
                // The 1 here must match the 1 -> branch in read, so renumbering one side alone
                // breaks decoding.
                buf.putInt(1)
                FfiConverterTypeEvent.write(value.`event`, buf)
                Unit
            }
            is ClientMessage.Req -> {
                buf.putInt(2)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterSequenceTypeFilter.write(value.`filters`, buf)
                Unit
            }
            is ClientMessage.Count -> {
                buf.putInt(3)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterSequenceTypeFilter.write(value.`filters`, buf)
                Unit
            }
            is ClientMessage.Close -> {
                buf.putInt(4)
                FfiConverterString.write(value.`subscriptionId`, buf)
                Unit
            }
            is ClientMessage.Auth -> {
                buf.putInt(5)
                FfiConverterTypeEvent.write(value.`event`, buf)
                Unit
            }
            is ClientMessage.NegOpen -> {
                // idSize goes out as a single unsigned byte between the filter and the initial
                // message.
                buf.putInt(6)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterTypeFilter.write(value.`filter`, buf)
                FfiConverterUByte.write(value.`idSize`, buf)
                FfiConverterString.write(value.`initialMessage`, buf)
                Unit
            }
            is ClientMessage.NegMsg -> {
                buf.putInt(7)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
            is ClientMessage.NegClose -> {
                // NegClose uses the same single-string layout as Close, and only tag 8 versus 4
                // separates the two.
                buf.putInt(8)
                FfiConverterString.write(value.`subscriptionId`, buf)
                Unit
            }
        }
    }
}
