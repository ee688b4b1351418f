/*
 * Pairs a signer with an optional path selector, and destroy disposes both of them together.
 */
package io.talvolix.sdk

data class PolicyPathSigner(
    var signer: Signer, 
    var policyPath: PolicyPathSelector?, 
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.signer,
            this.policyPath,
        )
    }

    

    companion object
}
