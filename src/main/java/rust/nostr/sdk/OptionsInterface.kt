/*
 * Declares the setters that Options implements. Each takes one value and returns an Options
 * instead of Unit, so calls can be chained. Only timeout requires a non-null Duration, while
 * nip46Timeout and sendTimeout accept null.
 */
package rust.nostr.sdk

import java.time.Duration

interface OptionsInterface {
    
    fun `difficulty`(`difficulty`: UByte): Options
    
    fun `nip46Timeout`(`nip46Timeout`: Duration?): Options
    
    fun `reqFiltersChunkSize`(`reqFiltersChunkSize`: UByte): Options
    
    fun `sendTimeout`(`sendTimeout`: Duration?): Options
    
    fun `skipDisconnectedRelays`(`skip`: kotlin.Boolean): Options
    
    fun `timeout`(`timeout`: Duration): Options
    
    fun `waitForConnection`(`wait`: kotlin.Boolean): Options
    
    fun `waitForSend`(`wait`: kotlin.Boolean): Options
    
    fun `waitForSubscription`(`wait`: kotlin.Boolean): Options
    
    companion object
}
