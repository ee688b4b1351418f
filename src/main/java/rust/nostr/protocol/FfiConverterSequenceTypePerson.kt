/*
 * Converts a list of Person records to and from a buffer as a 4-byte count followed by each
 * record, which FfiConverterTypePerson encodes in list order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePerson: FfiConverterRustBuffer<List<Person>> {
    override fun read(buf: ByteBuffer): List<Person> {
        // A negative count makes the List constructor throw IllegalArgumentException.
        val len = buf.getInt()
        return List<Person>(len) {
            FfiConverterTypePerson.read(buf)
        }
    }

    override fun allocationSize(value: List<Person>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypePerson.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Person>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePerson.write(it, buf)
        }
    }
}
