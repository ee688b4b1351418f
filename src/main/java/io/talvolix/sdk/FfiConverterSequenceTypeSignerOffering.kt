/*
 * Converts a List of SignerOffering to and from a buffer laid out as a 4-byte count followed by
 * each element in list order.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeSignerOffering: FfiConverterRustBuffer<List<SignerOffering>> {
    override fun read(buf: ByteBuffer): List<SignerOffering> {
        val len = buf.getInt()
        // A negative count read from the buffer makes List throw IllegalArgumentException.
        return List<SignerOffering>(len) {
            FfiConverterTypeSignerOffering.read(buf)
        }
    }

    override fun allocationSize(value: List<SignerOffering>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeSignerOffering.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SignerOffering>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSignerOffering.write(it, buf)
        }
    }
}
