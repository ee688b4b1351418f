/*
 * Declares read access to an event: its raw fields; tag data pulled out as event ids, public keys,
 * coordinates, an identifier and an expiration; predicates on the kind class and job role; and
 * three verification calls, of which only verify reports its result through a return value.
 */
package rust.nostr.protocol

/**
 * Implemented by Event. verifyId and verifySignature throw NostrException on failure; verify
 * returns a Boolean.
 */
interface EventInterface {
    
    fun asJson(): String
    
    fun content(): String
    
    fun coordinates(): List<Coordinate>
    
    fun createdAt(): Timestamp
    
    fun eventIds(): List<EventId>
    
    fun expiration(): Timestamp?
    
    fun id(): EventId
    
    fun identifier(): String?
    
    fun isEphemeral(): Boolean
    
    fun isExpired(): Boolean
    
    fun isJobRequest(): Boolean
    
    fun isJobResult(): Boolean
    
    fun isParameterizedReplaceable(): Boolean
    
    fun isRegular(): Boolean
    
    fun isReplaceable(): Boolean
    
    fun kind(): ULong
    
    fun pubkey(): PublicKey
    
    fun publicKeys(): List<PublicKey>
    
    fun signature(): String
    
    fun tags(): List<Tag>
    
    fun verify(): Boolean
    
    fun verifyId()
    
    fun verifySignature()
    
    companion object
}
