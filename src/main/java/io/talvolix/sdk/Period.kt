/*
 * Pairs two mutable timestamps as a from/to range, and its destroy releases both through
 * Disposable.destroy.
 */
package io.talvolix.sdk

data class Period (
    var `from`: rust.nostr.protocol.Timestamp, 
    var `to`: rust.nostr.protocol.Timestamp
) : Disposable {
    
    override fun destroy() {
        Disposable.destroy(
            
            this.`from`, 
            this.`to`
        )
    }
    
    
    
    companion object
}
