/*
 * Lists the two accessors and the bech32 and URI encoders that Nip19Profile implements.
 */
package rust.nostr.protocol

/**
 * Implemented by Nip19Profile.
 */
interface Nip19ProfileInterface {
    
    fun `publicKey`(): PublicKey
    
    fun `relays`(): List<String>
    
    fun `toBech32`(): String
    
    fun `toNostrUri`(): String
    
    companion object
}
