/*
 * Lists the accessors that NostrConnectRequest implements: the app's public key, the approval
 * flag, the event id, the decoded message and the timestamp.
 */
package io.talvolix.sdk

import rust.nostr.protocol.EventId
import rust.nostr.protocol.NostrConnectMessage
import rust.nostr.protocol.PublicKey
import rust.nostr.protocol.Timestamp

interface NostrConnectRequestInterface {

    fun `appPublicKey`(): PublicKey

    fun `approved`(): kotlin.Boolean

    fun `eventId`(): EventId

    fun `message`(): NostrConnectMessage

    fun `timestamp`(): Timestamp

    companion object
}
