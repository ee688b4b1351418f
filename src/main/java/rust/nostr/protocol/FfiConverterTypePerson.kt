/*
 * Serialises a Person as an 8-byte public key pointer followed by an optional url string, with no
 * tag or length prefix of its own.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypePerson: FfiConverterRustBuffer<Person> {
    override fun read(buf: ByteBuffer): Person {
        // Fields in declaration order; write keeps the same order.
        return Person(
            FfiConverterTypePublicKey.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The key adds a fixed 8, and the url's share comes from FfiConverterOptionalString.
     */
    override fun allocationSize(value: Person) = (
            FfiConverterTypePublicKey.allocationSize(value.`publicKey`) +
            FfiConverterOptionalString.allocationSize(value.`url`)
    )

    override fun write(value: Person, buf: ByteBuffer) {
        FfiConverterTypePublicKey.write(value.`publicKey`, buf)
        FfiConverterOptionalString.write(value.`url`, buf)
    }
}
