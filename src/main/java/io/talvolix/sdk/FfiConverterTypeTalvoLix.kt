/*
 * Moves TalvoLix objects across the native boundary as pointers, either directly through lower and
 * lift or as a 64-bit address in a buffer.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTalvoLix: FfiConverter<TalvoLix, Pointer> {

    override fun lower(value: TalvoLix): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): TalvoLix {
        return TalvoLix(value)
    }

    override fun read(buf: ByteBuffer): TalvoLix {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Eight bytes is the one long that write puts.
     */
    override fun allocationSize(value: TalvoLix) = 8

    override fun write(value: TalvoLix, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
