/*
 * Declares publicKey, the one method that Profile implements for callers.
 */
package rust.nostr.sdk

import rust.nostr.protocol.PublicKey

interface ProfileInterface {
    
    fun `publicKey`(): PublicKey
    
    companion object
}
