/*
 * Declares the read-only accessors a transaction-details object offers, where fee and
 * confirmationTime may be null.
 */
package io.talvolix.sdk

interface TransactionDetailsInterface {
    
    fun `confirmationTime`(): BlockTime?
    
    fun `fee`(): ULong?
    
    fun `received`(): ULong
    
    fun `sent`(): ULong
    
    fun `total`(): Long
    
    fun `transaction`(): Transaction
    
    fun `txid`(): String
    
    companion object
}
