/*
 * Moves Options across the native boundary as a pointer. In a buffer, the pointer is stored as an
 * 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeOptions: FfiConverter<Options, Pointer> {
    override fun lower(value: Options): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Options {
        return Options(value)
    }

    override fun read(buf: ByteBuffer): Options {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Options) = 8

    /**
     * lower clones the pointer, so the written handle is a new one owned by whoever receives it.
     */
    override fun write(value: Options, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
