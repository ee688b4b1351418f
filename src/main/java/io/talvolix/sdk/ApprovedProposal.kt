/*
 * A closed set of three cases, each holding one `psbt` string, so a when expression over
 * ApprovedProposal can cover every case without an else branch.
 */
package io.talvolix.sdk

sealed class ApprovedProposal {
    
    data class Spending(
        val `psbt`: kotlin.String
    ) : ApprovedProposal() {
        companion object
    }
    
    data class KeyAgentPayment(
        val `psbt`: kotlin.String
    ) : ApprovedProposal() {
        companion object
    }
    
    data class ProofOfReserve(
        val `psbt`: kotlin.String
    ) : ApprovedProposal() {
        companion object
    }
    
    companion object
}
