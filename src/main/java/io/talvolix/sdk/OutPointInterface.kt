/*
 * Declares the txid and vout accessors, which OutPoint implements through native FFI calls.
 */
package io.talvolix.sdk

interface OutPointInterface {
    
    fun `txid`(): kotlin.String
    
    fun `vout`(): kotlin.UInt
    
    companion object
}
