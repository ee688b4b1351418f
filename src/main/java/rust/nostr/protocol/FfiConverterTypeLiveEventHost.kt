/*
 * Serializes the host of a live event as its public key followed by two optional strings, relay
 * URL then proof. read, allocationSize and write share that order.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeLiveEventHost: FfiConverterRustBuffer<LiveEventHost> {
    override fun read(buf: ByteBuffer): LiveEventHost {
        return LiveEventHost(
            FfiConverterTypePublicKey.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: LiveEventHost) = (
            FfiConverterTypePublicKey.allocationSize(value.publicKey) +
            FfiConverterOptionalString.allocationSize(value.relayUrl) +
            FfiConverterOptionalString.allocationSize(value.proof)
    )

    /**
     * The public key goes through FfiConverterTypePublicKey, so its encoded size comes from that
     * converter rather than being fixed here.
     */
    override fun write(value: LiveEventHost, buf: ByteBuffer) {
            FfiConverterTypePublicKey.write(value.publicKey, buf)
            FfiConverterOptionalString.write(value.relayUrl, buf)
            FfiConverterOptionalString.write(value.proof, buf)
    }
}
