/*
 * Moves Keys objects as raw native pointers: read turns a buffer long into a Pointer and wraps it
 * through lift, while write stores the address from lower as a long.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeKeys: FfiConverter<Keys, Pointer> {
    override fun lower(value: Keys): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Keys {
        return Keys(value)
    }

    override fun read(buf: ByteBuffer): Keys {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Keys) = 8

    override fun write(value: Keys, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
