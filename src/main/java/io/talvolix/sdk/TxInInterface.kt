/*
 * Declares the single accessor that returns a transaction input's previous output point.
 */
package io.talvolix.sdk

interface TxInInterface {
    
    fun `previousOutput`(): OutPoint
    
    companion object
}
