/*
 * Writes and reads a List of Signer as a count followed by its elements, handing each element to
 * the single-Signer converter.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeSigner: FfiConverterRustBuffer<List<Signer>> {
    override fun read(buf: ByteBuffer): List<Signer> {
        val len = buf.getInt()
        return List<Signer>(len) {
            FfiConverterTypeSigner.read(buf)
        }
    }

    /**
     * Three elements of 10 bytes each would give 4 + 30 = 34.
     */
    override fun allocationSize(value: List<Signer>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeSigner.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Signer>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSigner.write(it, buf)
        }
    }
}
