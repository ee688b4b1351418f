/*
 * Serializes a map from strings to string lists into a byte buffer and back. write puts the entry
 * count as a 4-byte Int, then each key and its list; read takes them in that same order.
 * allocationSize counts the same parts, so an empty map takes 4 bytes.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterMapStringSequenceString: FfiConverterRustBuffer<Map<String, List<String>>> {
    override fun read(buf: ByteBuffer): Map<String, List<String>> {
        // Entries come as a count, then key and value of each in turn.
        val len = buf.getInt()
        return buildMap<String, List<String>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterSequenceString.read(buf)
                // A key that repeats in the buffer overwrites the earlier entry, so the map can
                // end up with fewer than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, List<String>>): Int {
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterSequenceString.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterSequenceString.write(v, buf)
        }
    }
}
