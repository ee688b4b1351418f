/*
 * Converts DecayingTime across the native boundary by its pointer: write turns the handle from
 * lower into a long with Pointer.nativeValue, and read rebuilds a Pointer from that long before
 * lift wraps it.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeDecayingTime: FfiConverter<DecayingTime, Pointer> {
    override fun lower(value: DecayingTime): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): DecayingTime {
        return DecayingTime(value)
    }

    override fun read(buf: ByteBuffer): DecayingTime {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: DecayingTime) = 8

    override fun write(value: DecayingTime, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
