/*
 * Declares url, the one method that Relay implements for callers.
 */
package rust.nostr.sdk

interface RelayInterface {
    
    fun `url`(): String
    
    companion object
}
