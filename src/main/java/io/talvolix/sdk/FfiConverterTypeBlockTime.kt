/*
 * Converts BlockTime between its Kotlin object and a native Pointer: lift wraps a pointer in a new
 * BlockTime, lower takes one from uniffiClonePointer, and read and write carry it as an 8-byte
 * long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeBlockTime: FfiConverter<BlockTime, Pointer> {
    override fun lower(value: BlockTime): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): BlockTime {
        return BlockTime(value)
    }

    override fun read(buf: ByteBuffer): BlockTime {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: BlockTime) = 8

    override fun write(value: BlockTime, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
