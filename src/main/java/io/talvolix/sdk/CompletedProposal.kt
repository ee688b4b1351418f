/*
 * Models three kinds of finished proposal, each a data class holding strings, with KeyAgentPayment
 * also holding a Period. destroy picks the branch for the variant and passes every field of that
 * variant to Disposable.destroy.
 */
package io.talvolix.sdk

sealed class CompletedProposal: Disposable {
    
    data class Spending(
        
        val `txid`: kotlin.String,
        val `description`: kotlin.String
    ) : CompletedProposal() {
        companion object
    }
    
    data class KeyAgentPayment(
        
        val `txid`: kotlin.String,
        val `signerDescriptor`: kotlin.String,
        val `description`: kotlin.String,
        val `period`: io.talvolix.sdk.Period
    ) : CompletedProposal() {
        companion object
    }
    
    data class ProofOfReserve(
        
        val `descriptor`: kotlin.String,
        val `message`: kotlin.String,
        val `psbt`: kotlin.String
    ) : CompletedProposal() {
        companion object
    }
    


    
    override fun destroy() {
        // Each branch lists all of its variant's fields, so a field or variant added later must be
        // added here too. Because the when is used as an expression, leaving out a variant fails
        // to compile.
        when(this) {
            is Spending -> {
                Disposable.destroy(
                    this.`txid`,
                    this.`description`
                )
            }
            is KeyAgentPayment -> {
                Disposable.destroy(
                    this.`txid`,
                    this.`signerDescriptor`,
                    this.`description`,
                    this.`period`
                )
            }
            is ProofOfReserve -> {
                Disposable.destroy(
                    this.`descriptor`,
                    this.`message`,
                    this.`psbt`
                )
            }
        }.let { /* using the when as an expression makes it exhaustive */ }
    }
}
