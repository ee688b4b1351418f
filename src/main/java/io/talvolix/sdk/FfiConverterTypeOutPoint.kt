/*
 * Converts OutPoint objects to and from a native JNA Pointer, passing the pointer directly across
 * the boundary or packing its address as one long inside a buffer.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeOutPoint: FfiConverter<OutPoint, Pointer> {
    override fun lower(value: OutPoint): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): OutPoint {
        return OutPoint(value)
    }

    override fun read(buf: ByteBuffer): OutPoint {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 because write stores exactly one long, whatever the object holds.
     */
    override fun allocationSize(value: OutPoint) = 8

    override fun write(value: OutPoint, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
