/*
 * Converts ZapRequestData objects to and from native pointers, with write lowering through a fresh
 * clone and read lifting the stored address.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * read and write must stay symmetric, both using a single 8-byte Long in the buffer's big-endian
 * order.
 */
object FfiConverterTypeZapRequestData: FfiConverter<ZapRequestData, Pointer> {
    override fun lower(value: ZapRequestData): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ZapRequestData = ZapRequestData(value)

    override fun read(buf: ByteBuffer): ZapRequestData {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ZapRequestData) = 8

    override fun write(value: ZapRequestData, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
