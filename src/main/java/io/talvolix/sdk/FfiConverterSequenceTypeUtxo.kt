/*
 * Encodes a list of Utxo values as a 4-byte Int count followed by each element through
 * FfiConverterTypeUtxo. read rebuilds that many items in order. allocationSize is 4 plus the
 * element sizes, so an empty list takes 4 bytes.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeUtxo: FfiConverterRustBuffer<List<Utxo>> {
    override fun read(buf: ByteBuffer): List<Utxo> {
        val len = buf.getInt()
        return List<Utxo>(len) {
            FfiConverterTypeUtxo.read(buf)
        }
    }

    override fun allocationSize(value: List<Utxo>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeUtxo.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Utxo>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeUtxo.write(it, buf)
        }
    }
}
