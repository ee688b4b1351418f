package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeNostrError : FfiConverterRustBuffer<NostrException> {
    override fun read(buf: ByteBuffer): NostrException {
        // The variant tag comes first: 1 means Generic.
        return when(buf.getInt()) {
            1 -> NostrException.Generic(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: NostrException): Int {
        return when(value) {
            is NostrException.Generic -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.`err`)
            )
        }
    }

    override fun write(value: NostrException, buf: ByteBuffer) {
        when(value) {
            is NostrException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`err`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
