/*
 * Mutable record of a profile, its signer offerings and two flags. Its destroy hands all four
 * fields to Disposable.destroy, the two booleans included.
 */
package io.talvolix.sdk

import rust.nostr.sdk.Profile

data class KeyAgent (
        var `user`: Profile, 
        var `signerOfferings`: List<SignerOffering>, 
        var `verified`: kotlin.Boolean, 
        var `isContact`: kotlin.Boolean
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.`user`, 
            this.`signerOfferings`, 
            this.`verified`, 
            this.`isContact`
        )
    }
    companion object
}
