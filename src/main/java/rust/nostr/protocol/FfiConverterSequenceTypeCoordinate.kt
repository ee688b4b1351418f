/*
 * Writes a list of Coordinate values into a ByteBuffer and reads it back: a 4-byte count, then
 * each element in list order as FfiConverterTypeCoordinate encodes it.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeCoordinate: FfiConverterRustBuffer<List<Coordinate>> {
    override fun read(buf: ByteBuffer): List<Coordinate> {
        val len = buf.getInt()
        return List<Coordinate>(len) {
            FfiConverterTypeCoordinate.read(buf)
        }
    }

    override fun allocationSize(value: List<Coordinate>): Int {
        // The count is written with putInt, which always takes 4 bytes.
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeCoordinate.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Coordinate>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeCoordinate.write(it, buf)
        }
    }
}
