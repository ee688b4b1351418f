/*
 * Declares the three getters through which callers read a contact.
 */
package rust.nostr.protocol

/**
 * Implemented by Contact.
 */
interface ContactInterface {
    
    fun `alias`(): String?
    
    fun `publicKey`(): PublicKey
    
    fun `relayUrl`(): String?
    
    companion object
}
