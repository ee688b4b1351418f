package io.talvolix.sdk

import rust.nostr.protocol.NostrConnectUri

/**
 * A NIP-46 session with an app: the app's nostrconnect:// URI and when the session was made.
 * timestamp is a plain ULong, not a Timestamp.
 */
data class NostrConnectSession (
    var `uri`: NostrConnectUri, 
    var `timestamp`: kotlin.ULong
) : Disposable {
    
    override fun destroy() {
        Disposable.destroy(
            this.`uri`, 
            this.`timestamp`
        )
    }
    
    companion object
}
