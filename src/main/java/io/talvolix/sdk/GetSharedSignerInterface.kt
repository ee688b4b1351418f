/*
 * Declares the three accessors that GetSharedSigner implements over its native handle.
 */
package io.talvolix.sdk

import rust.nostr.protocol.EventId
import rust.nostr.sdk.Profile

interface GetSharedSignerInterface {
    fun `owner`(): Profile
    fun `sharedSigner`(): SharedSigner
    fun `sharedSignerId`(): EventId

    companion object
}
