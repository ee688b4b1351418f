/*
 * Declares what UnsignedEvent offers: reading event fields, JSON serialization, and producing a
 * signed Event from a signature or keys.
 */
package rust.nostr.protocol

interface UnsignedEventInterface {
    
    fun addSignature(`sig`: String): Event
    
    fun asJson(): String
    
    fun content(): String
    
    fun createdAt(): Timestamp
    
    fun id(): EventId
    
    fun kind(): ULong
    
    fun pubkey(): PublicKey
    
    fun sign(`keys`: Keys): Event
    
    fun tags(): List<Tag>
    
    companion object
}
