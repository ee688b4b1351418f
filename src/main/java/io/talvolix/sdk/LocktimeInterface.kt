/*
 * Empty interface that Locktime implements; it declares no methods.
 */
package io.talvolix.sdk

interface LocktimeInterface {
    
    companion object
}
