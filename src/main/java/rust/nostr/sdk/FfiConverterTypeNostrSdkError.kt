package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeNostrSdkError : FfiConverterRustBuffer<NostrSdkException> {
    override fun read(buf: ByteBuffer): NostrSdkException {
        
            return when(buf.getInt()) {
                1 -> NostrSdkException.Generic(
                    FfiConverterString.read(buf)
                    )
                else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
            }
        
    }

    override fun allocationSize(value: NostrSdkException): Int {
                return when(value) {
            is NostrSdkException.Generic -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.`err`)
            )
        }
    }

    override fun write(value: NostrSdkException, buf: ByteBuffer) {
        when(value) {
            is NostrSdkException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`err`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
