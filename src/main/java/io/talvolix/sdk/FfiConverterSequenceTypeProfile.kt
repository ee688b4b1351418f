/*
 * Turns a List of Profile into a buffer holding a 4-byte count and then each element in order, and
 * reads that layout back, with each element's bytes coming from the single-Profile converter.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverterTypeProfile
import rust.nostr.sdk.Profile

public object FfiConverterSequenceTypeProfile: FfiConverterRustBuffer<List<Profile>> {
    override fun read(buf: ByteBuffer): List<Profile> {
        val len = buf.getInt()
        // Elements are read one after another, each advancing the shared buffer position.
        return List<Profile>(len) {
            FfiConverterTypeProfile.read(buf)
        }
    }

    override fun allocationSize(value: List<Profile>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeProfile.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Profile>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeProfile.write(it, buf)
        }
    }
}
