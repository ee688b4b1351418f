/*
 * Declares the operations of a client that manages relays by URL string, publishes events and
 * messages, and queries or subscribes with lists of filters. Relays are added, connected,
 * disconnected and removed by the same URL string that keys the map returned by relays. The
 * methods ending in To take a URL that names one relay, while their plain forms take none. Several
 * publishing methods hand back an EventId.
 */
package rust.nostr.sdk

import java.time.Duration
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FileMetadata
import rust.nostr.protocol.Filter
import rust.nostr.protocol.Keys
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.PublicKey

interface ClientInterface {
    
    fun `addRelay`(`url`: String): Boolean
    
    fun `connect`()
    
    fun `connectRelay`(`url`: String)
    
    fun `database`(): NostrDatabase
    
    fun `disconnect`()
    
    fun `disconnectRelay`(`url`: String)
    
    fun `fileMetadata`(`description`: String, `metadata`: FileMetadata): EventId
    
    /**
     * Returns the events as a list, unlike reqEventsOf, which returns nothing; the timeout may be
     * null.
     */
    fun `getEventsOf`(`filters`: List<Filter>, `timeout`: Duration?): List<Event>
    
    fun `handleNotifications`(`handler`: HandleNotification)
    
    fun `isRunning`(): Boolean
    
    fun `keys`(): Keys
    
    fun `reconcile`(`filter`: Filter)
    
    fun `relay`(`url`: String): Relay
    
    fun `relays`(): Map<String, Relay>
    
    fun `removeRelay`(`url`: String)
    
    fun `reqEventsOf`(`filters`: List<Filter>, `timeout`: Duration?)
    
    /**
     * The reply may be null.
     */
    fun `sendDirectMsg`(`receiver`: PublicKey, `msg`: String, `reply`: EventId?): EventId
    
    fun `sendEvent`(`event`: Event): EventId
    
    fun `sendEventTo`(`url`: String, `event`: Event): EventId
    
    fun `sendMsg`(`msg`: ClientMessage)
    
    fun `sendMsgTo`(`url`: String, `msg`: ClientMessage)
    
    fun `setMetadata`(`metadata`: Metadata): EventId
    
    fun `shutdown`()
    
    fun `start`()
    
    fun `stop`()
    
    fun `subscribe`(`filters`: List<Filter>)
    
    fun `unsubscribe`()
    
    /**
     * The difficulty is a UByte, so it ranges from 0 to 255.
     */
    fun `updateDifficulty`(`difficulty`: UByte)
    
    companion object
}
