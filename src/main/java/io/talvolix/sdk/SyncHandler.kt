/*
 * Callback type that handleSync takes to receive Message values.
 */
package io.talvolix.sdk

interface SyncHandler {
    
    fun `handle`(`msg`: Message)

    companion object
}
