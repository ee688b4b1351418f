/*
 * Serializes a KeyAgent as its four fields laid end to end in a ByteBuffer: a profile, a sequence
 * of signer offerings and two booleans. read, write and allocationSize must all visit the fields
 * in the same order, or the bytes shift onto the wrong field.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverterTypeProfile

internal object FfiConverterTypeKeyAgent: FfiConverterRustBuffer<KeyAgent> {
    override fun read(buf: ByteBuffer): KeyAgent {
        return KeyAgent(
            FfiConverterTypeProfile.read(buf),
            FfiConverterSequenceTypeSignerOffering.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: KeyAgent) = (
            FfiConverterTypeProfile.allocationSize(value.user) +
            FfiConverterSequenceTypeSignerOffering.allocationSize(value.signerOfferings) +
            FfiConverterBoolean.allocationSize(value.verified) +
            FfiConverterBoolean.allocationSize(value.isContact)
    )

    /**
     * The two booleans are written with verified first, which matches the order in which read
     * consumes them.
     */
    override fun write(value: KeyAgent, buf: ByteBuffer) {
        FfiConverterTypeProfile.write(value.user, buf)
        FfiConverterSequenceTypeSignerOffering.write(value.signerOfferings, buf)
        FfiConverterBoolean.write(value.verified, buf)
        FfiConverterBoolean.write(value.isContact, buf)
    }
}
