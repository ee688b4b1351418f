/*
 * Declares the four queries that Utxo implements over its native handle.
 */
package io.talvolix.sdk

interface UtxoInterface {
    
    fun isSpent(): Boolean
    
    fun label(): kotlin.String?
    
    fun outpoint(): OutPoint
    
    fun value(): kotlin.ULong
    
    companion object
}
