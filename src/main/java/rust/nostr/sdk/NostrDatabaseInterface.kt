package rust.nostr.sdk

import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.protocol.PublicKey

interface NostrDatabaseInterface {
    
    /**
     * Count events with filters
     */
    fun `count`(`filters`: List<Filter>): ULong
    
    /**
     * Get event by id
     */
    fun `eventById`(`eventId`: EventId): Event
    
    /**
     * Get the relays the event was seen on, if any
     */
    fun `eventSeenOnRelays`(`eventId`: EventId): List<String>?
    
    /**
     * Get profile metadata
     */
    fun `profile`(`publicKey`: PublicKey): Profile
    
    /**
     * Query store with filters
     */
    fun `query`(`filters`: List<Filter>): List<Event>
    
    /**
     * Save [`Event`] into store
     */
    fun `saveEvent`(`event`: Event): Boolean
    
    /**
     * Wipe all data
     */
    fun `wipe`()
    
    companion object
}
