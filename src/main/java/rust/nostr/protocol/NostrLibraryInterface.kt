/*
 * Declares the single accessor, gitHashVersion, that NostrLibrary provides.
 */
package rust.nostr.protocol

/**
 * Implemented by NostrLibrary.
 */
interface NostrLibraryInterface {
    
    fun `gitHashVersion`(): String
    
    companion object
}
