/*
 * Encodes a list of TxOut objects as a 4-byte Int count followed by each output through
 * FfiConverterTypeTxOut. read rebuilds that many outputs in their original order. An empty list
 * takes 4 bytes.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTxOut: FfiConverterRustBuffer<List<TxOut>> {
    override fun read(buf: ByteBuffer): List<TxOut> {
        val len = buf.getInt()
        return List<TxOut>(len) {
            FfiConverterTypeTxOut.read(buf)
        }
    }

    override fun allocationSize(value: List<TxOut>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeTxOut.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxOut>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTxOut.write(it, buf)
        }
    }
}
