package io.talvolix.sdk

import rust.nostr.protocol.EventId

/**
 * Read-only access to a completed proposal, its id and policy id.
 */
public interface GetCompletedProposalInterface {
    
    fun `completedProposal`(): CompletedProposal
    
    fun `completedProposalId`(): EventId
    
    fun `policyId`(): EventId
    
    companion object
}
