/*
 * Encodes a map from strings to ULong lists as a 4-byte entry count, then each key followed by its
 * list. Keys go through FfiConverterString and lists through FfiConverterSequenceULong. write and
 * read must keep this same field order.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterMapStringSequenceULong: FfiConverterRustBuffer<Map<String, List<ULong>>> {
    override fun read(buf: ByteBuffer): Map<String, List<ULong>> {
        val len = buf.getInt()
        return buildMap<String, List<ULong>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterSequenceULong.read(buf)
                // If the buffer repeats a key, the later list replaces the earlier one, so the map
                // can hold fewer than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, List<ULong>>): Int {
        val spaceForMapSize = 4
        // Gives the byte total that write produces: 4 for the count plus each key's size and each
        // list's size.
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterSequenceULong.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, List<ULong>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterSequenceULong.write(v, buf)
        }
    }
}
