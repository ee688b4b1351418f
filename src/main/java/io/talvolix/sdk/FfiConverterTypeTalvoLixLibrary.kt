/*
 * Converts TalvoLixLibrary to and from a native pointer. In buffers, the handle travels as a
 * single long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTalvoLixLibrary: FfiConverter<TalvoLixLibrary, Pointer> {

    override fun lower(value: TalvoLixLibrary): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): TalvoLixLibrary {
        return TalvoLixLibrary(value)
    }

    override fun read(buf: ByteBuffer): TalvoLixLibrary {
        // Takes the eight-byte address that write stored and wraps it through lift, so a write
        // followed by a read gives back the same handle.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TalvoLixLibrary) = 8

    override fun write(value: TalvoLixLibrary, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
