/*
 * Declares the accessors for a transaction's inputs, outputs, lock time, identifiers and size
 * measures, none of which take arguments.
 */
package io.talvolix.sdk

interface TransactionInterface {
    
    fun `inputs`(): List<TxIn>
    
    fun `isExplicitlyRbf`(): Boolean
    
    fun `isLockTimeEnabled`(): Boolean
    
    fun `lockTime`(): UInt
    
    fun `outputs`(): List<TxOut>
    
    fun `size`(): ULong
    
    fun `txid`(): String
    
    fun `version`(): Int
    
    fun `vsize`(): ULong
    
    fun `weight`(): ULong
    
    companion object
}
