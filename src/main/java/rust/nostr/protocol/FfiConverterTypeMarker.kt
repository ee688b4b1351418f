/*
 * Converts Marker to and from a ByteBuffer as a four-byte tag: 1 for Root, 2 for Reply and 3 for
 * Custom, with Custom's string written right after its tag.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeMarker : FfiConverterRustBuffer<Marker>{
    override fun read(buf: ByteBuffer): Marker {
        return when(buf.getInt()) {
            1 -> Marker.Root
            2 -> Marker.Reply
            3 -> Marker.Custom(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size must match what write emits: 4 for the tag alone, or 4 plus the string's encoded
     * size for Custom.
     */
    override fun allocationSize(value: Marker) = when(value) {
        is Marker.Root -> 4
        is Marker.Reply -> 4
        is Marker.Custom -> (
            4
            + FfiConverterString.allocationSize(value.`custom`)
        )
    }

    override fun write(value: Marker, buf: ByteBuffer) {
        when(value) {
            is Marker.Root -> {
                buf.putInt(1)
            }
            is Marker.Reply -> {
                buf.putInt(2)
            }
            is Marker.Custom -> {
                buf.putInt(3)
                FfiConverterString.write(value.`custom`, buf)
                Unit
            }
        }
    }
}
