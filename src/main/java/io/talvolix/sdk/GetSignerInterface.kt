/*
 * Declares the two accessors that GetSigner implements over its native handle.
 */
package io.talvolix.sdk

import rust.nostr.protocol.EventId

interface GetSignerInterface {
    fun `signer`(): Signer
    fun `signerId`(): EventId

    companion object
}
