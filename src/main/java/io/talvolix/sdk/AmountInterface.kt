/*
 * Interface for Amount that has only a companion object and no methods.
 */
package io.talvolix.sdk

interface AmountInterface {
    
    companion object
}
