/*
 * Converts a list of PolicyPathSigner to and from a buffer laid out as a 4-byte count followed by
 * each element. FfiConverterTypePolicyPathSigner does the work for each element.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePolicyPathSigner: FfiConverterRustBuffer<List<PolicyPathSigner>> {
    override fun read(buf: ByteBuffer): List<PolicyPathSigner> {
        val len = buf.getInt()
        return List<PolicyPathSigner>(len) {
            FfiConverterTypePolicyPathSigner.read(buf)
        }
    }

    override fun allocationSize(value: List<PolicyPathSigner>): Int {
        val sizeForLength = 4
        // The result must match what write puts out exactly. For example, three elements of 10
        // bytes each give 4 + 30 = 34.
        val sizeForItems = value.map { FfiConverterTypePolicyPathSigner.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PolicyPathSigner>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePolicyPathSigner.write(it, buf)
        }
    }
}
