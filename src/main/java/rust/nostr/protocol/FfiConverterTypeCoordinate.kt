/*
 * Serialises a Coordinate as its four fields back to back, with no tag or length prefix: an
 * unsigned long kind, an 8-byte public key pointer, an identifier string and a list of relay
 * strings.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeCoordinate: FfiConverterRustBuffer<Coordinate> {
    override fun read(buf: ByteBuffer): Coordinate {
        // Fields in declaration order; write keeps the same order.
        return Coordinate(
            FfiConverterULong.read(buf),
            FfiConverterTypePublicKey.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * This is the sum of the four field sizes, and the public key always contributes 8 of them.
     */
    override fun allocationSize(value: Coordinate) = (
            FfiConverterULong.allocationSize(value.`kind`) +
            FfiConverterTypePublicKey.allocationSize(value.`publicKey`) +
            FfiConverterString.allocationSize(value.`identifier`) +
            FfiConverterSequenceString.allocationSize(value.`relays`)
    )

    override fun write(value: Coordinate, buf: ByteBuffer) {
        FfiConverterULong.write(value.`kind`, buf)
        FfiConverterTypePublicKey.write(value.`publicKey`, buf)
        FfiConverterString.write(value.`identifier`, buf)
        FfiConverterSequenceString.write(value.`relays`, buf)
    }
}
