package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeTalvoLixError : FfiConverterRustBuffer<TalvoLixException> {
    override fun read(buf: ByteBuffer): TalvoLixException {
        
            
            // The variant tag comes first: 1 means Generic, and any other tag throws instead of
            // returning an exception.
            return when(buf.getInt()) {
                1 -> TalvoLixException.Generic(
                    FfiConverterString.read(buf)
                    )
                else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
            }
        
    }

    override fun allocationSize(value: TalvoLixException): Int {
                return when(value) {
            is TalvoLixException.Generic -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.`err`)
            )
        }
    }

    override fun write(value: TalvoLixException, buf: ByteBuffer) {
        when(value) {
            is TalvoLixException.Generic -> {
                // Tag and message must go out in this order, because read takes the Int before the
                // string.
                buf.putInt(1)
                FfiConverterString.write(value.`err`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
