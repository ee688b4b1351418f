package rust.nostr.protocol

/**
 * Implemented by PublicKey: the key in hex, bech32 (npub) and nostr URI form.
 */
interface PublicKeyInterface {
    
    fun `toBech32`(): kotlin.String
    
    fun `toHex`(): kotlin.String
    
    fun `toNostrUri`(): kotlin.String
    
    companion object
}
