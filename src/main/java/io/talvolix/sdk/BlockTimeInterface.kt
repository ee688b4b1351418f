/*
 * Declares the block height and timestamp queries that BlockTime implements.
 */
package io.talvolix.sdk

public interface BlockTimeInterface {
    fun `height`(): kotlin.UInt
    fun `timestamp`(): rust.nostr.protocol.Timestamp
    companion object
}
