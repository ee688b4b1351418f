/*
 * Declares the four no-argument accessors that GetProposal implements, including the isSigned
 * flag.
 */
package io.talvolix.sdk

import rust.nostr.protocol.EventId

public interface GetProposalInterface {
    
    fun `isSigned`(): Boolean
    
    fun `policyId`(): EventId
    
    fun `proposal`(): Proposal
    
    fun `proposalId`(): EventId
    
    companion object
}
