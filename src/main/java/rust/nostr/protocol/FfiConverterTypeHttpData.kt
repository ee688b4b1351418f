/*
 * Serializes HttpData field by field: url as a string, method as its enum code, then payload as an
 * optional string.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeHttpData : FfiConverterRustBuffer<HttpData> {
    override fun read(buf: ByteBuffer): HttpData {
        // Fields are read in the same order that write puts them, so changing only one of the two
        // orders misreads the buffer.
        return HttpData(
            FfiConverterString.read(buf),
            FfiConverterTypeHttpMethod.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: HttpData) = (
            FfiConverterString.allocationSize(value.url)
                    + FfiConverterTypeHttpMethod.allocationSize(value.method)
                    + FfiConverterOptionalString.allocationSize(value.payload)
            )

    override fun write(value: HttpData, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterTypeHttpMethod.write(value.method, buf)
        FfiConverterOptionalString.write(value.payload, buf)
    }
}
