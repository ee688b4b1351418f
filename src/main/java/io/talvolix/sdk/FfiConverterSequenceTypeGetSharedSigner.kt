/*
 * Reads and writes a List<GetSharedSigner> as a 4-byte length, then the elements in list order,
 * each converted by FfiConverterTypeGetSharedSigner.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGetSharedSigner: FfiConverterRustBuffer<List<GetSharedSigner>> {
    override fun read(buf: ByteBuffer): List<GetSharedSigner> {
        val len = buf.getInt()
        return List<GetSharedSigner>(len) {
            FfiConverterTypeGetSharedSigner.read(buf)
        }
    }

    override fun allocationSize(value: List<GetSharedSigner>): Int {
        val sizeForLength = 4
        // Example: three elements of 10 bytes each total 4 + 30 = 34 bytes.
        val sizeForItems = value.map { FfiConverterTypeGetSharedSigner.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GetSharedSigner>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGetSharedSigner.write(it, buf)
        }
    }
}
