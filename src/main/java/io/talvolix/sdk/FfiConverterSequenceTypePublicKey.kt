package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.PublicKey

public object FfiConverterSequenceTypePublicKey: FfiConverterRustBuffer<List<PublicKey>> {
    override fun read(buf: ByteBuffer): List<PublicKey> {
        val len = buf.getInt()
        return List<PublicKey>(len) {
            FfiConverterTypePublicKey.read(buf)
        }
    }

    /**
     * Must match exactly what write emits: the 4-byte count plus every item. For example, two
     * keys (8-byte pointers) need 4 + 8 + 8 = 20 bytes.
     */
    override fun allocationSize(value: List<PublicKey>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypePublicKey.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PublicKey>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePublicKey.write(it, buf)
        }
    }
}
