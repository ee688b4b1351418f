/*
 * Declares reading a timestamp as unsigned seconds or readable text.
 */
package rust.nostr.protocol

/**
 * Implemented by Timestamp.
 */
interface TimestampInterface {
    
    fun `asSecs`(): ULong
    
    fun `toHumanDatetime`(): String
    
    companion object
}
