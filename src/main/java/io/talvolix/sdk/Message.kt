package io.talvolix.sdk

import rust.nostr.protocol.EventId

/**
 * What a SyncHandler hears: an event that was handled, a policy's wallet that finished syncing, or
 * a new block height.
 */
sealed class Message: Disposable {
    
    data class EventHandledMsg(
        val `event`: EventHandled) : Message() {
        companion object
    }
    
    data class WalletSyncCompleted(
        val `policyId`: EventId) : Message() {
        companion object
    }
    
    object BlockHeightUpdated : Message()
    
    override fun destroy() {
        when(this) {
            is EventHandledMsg -> Disposable.destroy(
                this.`event`
            )
            is WalletSyncCompleted -> Disposable.destroy(
                this.`policyId`
            )
            is BlockHeightUpdated -> {}
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    companion object
}
