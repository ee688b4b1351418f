/*
 * Declares the byte and text encodings an EventId can produce.
 */
package rust.nostr.protocol

/**
 * Implemented by EventId.
 */
interface EventIdInterface {
    
    fun `asBytes`(): ByteArray
    
    fun `toBech32`(): String
    
    fun `toHex`(): String
    
    fun `toNostrUri`(): String
    
    companion object
}
