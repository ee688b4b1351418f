/*
 * Lets a nullable JsonValue cross the buffer boundary: a 0 byte stands for null, while a 1 byte is
 * followed by FfiConverterTypeJsonValue's encoding of the value.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeJsonValue: FfiConverterRustBuffer<JsonValue?> {
    override fun read(buf: ByteBuffer): JsonValue? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeJsonValue.read(buf)
    }

    override fun allocationSize(value: JsonValue?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypeJsonValue.allocationSize(value)
        }
    }

    override fun write(value: JsonValue?, buf: ByteBuffer) {
        // A null writes nothing after the tag, which matches its allocation size of 1.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeJsonValue.write(value, buf)
        }
    }
}
