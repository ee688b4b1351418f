package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeFilter: FfiConverter<Filter, Pointer> {
    /**
     * Lowering calls uniffiClonePointer each time.
     */
    override fun lower(value: Filter): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Filter = Filter(value)

    override fun read(buf: ByteBuffer): Filter {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches the 8-byte Long; any other value would size the buffer wrong for write.
     */
    override fun allocationSize(value: Filter) = 8

    override fun write(value: Filter, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
