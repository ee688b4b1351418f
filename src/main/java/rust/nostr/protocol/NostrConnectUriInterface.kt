/*
 * Declares the read-only accessors of a parsed Nostr Connect URI; description and url may return
 * null.
 */
package rust.nostr.protocol

/**
 * Implemented by NostrConnectUri.
 */
interface NostrConnectUriInterface {
    
    fun `description`(): String?
    
    fun `name`(): String
    
    fun `publicKey`(): PublicKey
    
    fun `relayUrl`(): String
    
    fun `url`(): String?
    
    companion object
}
