/*
 * Reads and writes a list of JsonValue entries in a ByteBuffer as an Int count followed by each
 * entry encoded by FfiConverterTypeJsonValue.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeJsonValue: FfiConverterRustBuffer<List<JsonValue>> {
    override fun read(buf: ByteBuffer): List<JsonValue> {
        // A count of zero yields an empty list and reads nothing more from the buffer.
        val len = buf.getInt()
        return List<JsonValue>(len) {
            FfiConverterTypeJsonValue.read(buf)
        }
    }

    override fun allocationSize(value: List<JsonValue>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeJsonValue.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<JsonValue>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeJsonValue.write(it, buf)
        }
    }
}
