package io.talvolix.sdk

import rust.nostr.protocol.PublicKey

/**
 * A signer offering that a key agent published: the key agent, the descriptor of the signer it
 * offers (the one keyAgentPayment takes as signerDescriptor), and the offering's terms.
 */
data class KeyAgentSignerOffering (
    var `keyAgent`: PublicKey, 
    var `signerDescriptor`: kotlin.String, 
    var `offering`: SignerOffering
) : Disposable {
    
    override fun destroy() {
        Disposable.destroy(
            this.`keyAgent`, 
            this.`signerDescriptor`, 
            this.`offering`
        )
    }
    
    companion object
}
