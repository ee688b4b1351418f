/*
 * Converts a List<GetSigner> to and from a RustBuffer byte layout of a 4-byte count followed by
 * each signer, using FfiConverterTypeGetSigner for every element.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetSigner: FfiConverterRustBuffer<List<GetSigner>> {
    override fun read(buf: ByteBuffer): List<GetSigner> {
        // The count is read with getInt, so it follows the buffer's configured byte order.
        val len = buf.getInt()
        return List<GetSigner>(len) {
            FfiConverterTypeGetSigner.read(buf)
        }
    }

    override fun allocationSize(value: List<GetSigner>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeGetSigner.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetSigner>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetSigner.write(it, buf)
        }
    }
}
