/*
 * Declares the read-only accessors that GetTransaction implements over its native handle.
 */
package io.talvolix.sdk

import rust.nostr.protocol.EventId

interface GetTransactionInterface {
    
    fun label(): String?
        
    fun tx(): TransactionDetails
        
    fun blockExplorer(): String?
        
    fun policyId(): EventId
        
    companion object
}
