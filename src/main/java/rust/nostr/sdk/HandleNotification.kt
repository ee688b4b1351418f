/*
 * Lets implementers receive relay traffic per relay URL, as messages or events.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event
import rust.nostr.protocol.RelayMessage

interface HandleNotification {
    fun handleMsg(relayUrl: String, msg: RelayMessage)

    fun handle(relayUrl: String, event: Event)
    companion object
}
