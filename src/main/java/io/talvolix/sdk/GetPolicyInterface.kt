/*
 * Declares the four no-argument accessors that GetPolicy implements; only lastSync may return
 * null.
 */
package io.talvolix.sdk

import rust.nostr.protocol.EventId
import rust.nostr.protocol.Timestamp

public interface GetPolicyInterface {
    
    fun `balance`(): Balance
    
    fun `lastSync`(): Timestamp?
    
    fun `policy`(): Policy
    
    fun `policyId`(): EventId
    
    companion object
}
