/*
 * Declares the six amount getters, each returning kotlin.ULong, that Balance implements by calling
 * matching native functions.
 */
package io.talvolix.sdk

public interface BalanceInterface {
    
    
    fun `confirmed`(): kotlin.ULong
    
    fun `immature`(): kotlin.ULong
    
    fun `spendable`(): kotlin.ULong
    
    fun `total`(): kotlin.ULong
    
    fun `trustedPending`(): kotlin.ULong
    
    fun `untrustedPending`(): kotlin.ULong
    
    companion object
}
