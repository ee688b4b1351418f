/*
 * Converts LiveEventStatus to and from a ByteBuffer, where a four-byte tag from 1 to 4 picks the
 * variant and only Custom follows the tag with its string. allocationSize, write and read must
 * agree on tags and field order, so a buffer sized by one is filled and parsed exactly by the
 * others.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeLiveEventStatus : FfiConverterRustBuffer<LiveEventStatus>{
    override fun read(buf: ByteBuffer): LiveEventStatus {
        return when(buf.getInt()) {
            1 -> LiveEventStatus.Planned
            2 -> LiveEventStatus.Live
            3 -> LiveEventStatus.Ended
            // Tag 4 reads the custom string straight after the tag, in the same place write puts
            // it.
            4 -> LiveEventStatus.Custom(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LiveEventStatus) = when(value) {
        is LiveEventStatus.Planned -> 4
        is LiveEventStatus.Live -> 4
        is LiveEventStatus.Ended -> 4
        is LiveEventStatus.Custom -> (
            4
            + FfiConverterString.allocationSize(value.`custom`)
        )
    }

    override fun write(value: LiveEventStatus, buf: ByteBuffer) {
        when(value) {
            is LiveEventStatus.Planned -> {
                buf.putInt(1)
            }
            is LiveEventStatus.Live -> {
                buf.putInt(2)
            }
            is LiveEventStatus.Ended -> {
                buf.putInt(3)
            }
            is LiveEventStatus.Custom -> {
                buf.putInt(4)
                FfiConverterString.write(value.`custom`, buf)
                Unit
            }
        }
    }
}
