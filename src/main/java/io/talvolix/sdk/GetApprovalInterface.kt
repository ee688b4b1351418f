package io.talvolix.sdk

import rust.nostr.protocol.EventId
import rust.nostr.protocol.Timestamp
import rust.nostr.sdk.Profile

/**
 * Read-only view of an approval: its id, proposal, timestamp and user.
 */
public interface GetApprovalInterface {
    
    fun `approvalId`(): EventId
    
    fun `approvedProposal`(): ApprovedProposal
    
    fun `timestamp`(): Timestamp
    
    fun `user`(): Profile
    
    companion object
}
