package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypePublicKey

/**
 * Fields back to back in declaration order: the key agent's public key (an 8-byte handle), the
 * signer descriptor, then the SignerOffering record.
 */
public object FfiConverterTypeKeyAgentSignerOffering: FfiConverterRustBuffer<KeyAgentSignerOffering> {
    override fun read(buf: ByteBuffer): KeyAgentSignerOffering {
        return KeyAgentSignerOffering(
            FfiConverterTypePublicKey.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSignerOffering.read(buf),
        )
    }

    override fun allocationSize(value: KeyAgentSignerOffering) = (
            FfiConverterTypePublicKey.allocationSize(value.keyAgent) +
            FfiConverterString.allocationSize(value.signerDescriptor) +
            FfiConverterTypeSignerOffering.allocationSize(value.offering)
    )

    override fun write(value: KeyAgentSignerOffering, buf: ByteBuffer) {
        FfiConverterTypePublicKey.write(value.keyAgent, buf)
        FfiConverterString.write(value.signerDescriptor, buf)
        FfiConverterTypeSignerOffering.write(value.offering, buf)
    }
}
