/*
 * Declares the four ways an EventBuilder finishes: signed or unsigned, each with or without proof
 * of work.
 */
package rust.nostr.protocol

/**
 * Implemented by EventBuilder.
 */
interface EventBuilderInterface {
    
    fun `toEvent`(`keys`: Keys): Event
    
    fun `toPowEvent`(`keys`: Keys, `difficulty`: UByte): Event
    
    fun `toUnsignedEvent`(`publicKey`: PublicKey): UnsignedEvent
    
    fun `toUnsignedPowEvent`(`publicKey`: PublicKey, `difficulty`: UByte): UnsignedEvent
    
    companion object
}
