/*
 * Declares the two encodings a SecretKey can be turned into.
 */
package rust.nostr.protocol

/**
 * Implemented by SecretKey.
 */
interface SecretKeyInterface {
    
    fun `toBech32`(): String
    
    fun `toHex`(): String
    
    companion object
}
