/*
 * Serializes Identity as its ExternalIdentity platform code followed by the ident and proof
 * strings, with read and write using that fixed order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeIdentity : FfiConverterRustBuffer<Identity> {
    override fun read(buf: ByteBuffer): Identity {
        return Identity(
            FfiConverterTypeExternalIdentity.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of each field's own converter size, so a buffer of this length holds all
     * three written parts.
     */
    override fun allocationSize(value: Identity) = (
            FfiConverterTypeExternalIdentity.allocationSize(value.platform)
                    + FfiConverterString.allocationSize(value.ident)
                    + FfiConverterString.allocationSize(value.proof)
            )

    override fun write(value: Identity, buf: ByteBuffer) {
        FfiConverterTypeExternalIdentity.write(value.platform, buf)
        FfiConverterString.write(value.ident, buf)
        FfiConverterString.write(value.proof, buf)
    }
}
