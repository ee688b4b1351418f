/*
 * Encodes and decodes a list of NostrConnectSession as an Int count followed by the elements in
 * list order. Each element goes through FfiConverterTypeNostrConnectSession.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeNostrConnectSession: FfiConverterRustBuffer<List<NostrConnectSession>> {
    override fun read(buf: ByteBuffer): List<NostrConnectSession> {
        val len = buf.getInt()
        // Elements are read strictly one after another, so each element read must leave the buffer
        // positioned at the start of the next element.
        return List<NostrConnectSession>(len) {
            FfiConverterTypeNostrConnectSession.read(buf)
        }
    }

    override fun allocationSize(value: List<NostrConnectSession>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeNostrConnectSession.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<NostrConnectSession>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeNostrConnectSession.write(it, buf)
        }
    }
}
