package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeNostrConnectRequest: FfiConverterRustBuffer<List<NostrConnectRequest>> {
    override fun read(buf: ByteBuffer): List<NostrConnectRequest> {
        val len = buf.getInt()
        return List<NostrConnectRequest>(len) {
            FfiConverterTypeNostrConnectRequest.read(buf)
        }
    }

    /**
     * Must equal what write puts out: 4 bytes for the count plus each element's own size, e.g. two
     * elements of 8 bytes each give 20.
     */
    override fun allocationSize(value: List<NostrConnectRequest>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeNostrConnectRequest.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<NostrConnectRequest>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeNostrConnectRequest.write(it, buf)
        }
    }
}
