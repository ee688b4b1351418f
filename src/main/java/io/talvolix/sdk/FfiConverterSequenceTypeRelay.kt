/*
 * Writes a List of Relay as a 4-byte count followed by each relay encoded by the single-Relay
 * converter, and rebuilds the list from the same layout.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverterTypeRelay
import rust.nostr.sdk.Relay

public object FfiConverterSequenceTypeRelay: FfiConverterRustBuffer<List<Relay>> {
    override fun read(buf: ByteBuffer): List<Relay> {
        val len = buf.getInt()
        return List<Relay>(len) {
            FfiConverterTypeRelay.read(buf)
        }
    }

    /**
     * An empty list still takes 4 bytes, for the count alone.
     */
    override fun allocationSize(value: List<Relay>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeRelay.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Relay>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRelay.write(it, buf)
        }
    }
}
