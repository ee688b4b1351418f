/*
 * Declares a price's read accessors: an unsigned amount and a currency string.
 */
package io.talvolix.sdk

interface PriceInterface {
    
    fun amount(): ULong
    
    fun currency(): String
    
    companion object
}
