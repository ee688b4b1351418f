/*
 * Lays out a NostrConnectSession as its URI followed by its ULong timestamp, and reads them back
 * in that same order into the constructor.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypeNostrConnectURI

internal object FfiConverterTypeNostrConnectSession: FfiConverterRustBuffer<NostrConnectSession> {
    override fun read(buf: ByteBuffer): NostrConnectSession {
        return NostrConnectSession(
            FfiConverterTypeNostrConnectURI.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Sums the two field sizes, which gives exactly the number of bytes that write consumes.
     */
    override fun allocationSize(value: NostrConnectSession) = (
            FfiConverterTypeNostrConnectURI.allocationSize(value.uri) +
            FfiConverterULong.allocationSize(value.timestamp)
    )

    override fun write(value: NostrConnectSession, buf: ByteBuffer) {
        FfiConverterTypeNostrConnectURI.write(value.uri, buf)
        FfiConverterULong.write(value.timestamp, buf)
    }
}
