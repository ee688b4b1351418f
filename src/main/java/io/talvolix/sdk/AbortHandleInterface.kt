/*
 * Declares the abort and aborted-status calls that AbortHandle implements.
 */
package io.talvolix.sdk

interface AbortHandleInterface {
    fun `abort`()
    fun `isAborted`(): kotlin.Boolean
    
    companion object
}
