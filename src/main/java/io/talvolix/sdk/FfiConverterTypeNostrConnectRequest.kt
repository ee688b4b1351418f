/*
 * Converts a NostrConnectRequest between the Kotlin wrapper and its native Pointer. The conversion
 * happens directly through lower and lift, or inside a ByteBuffer as the pointer's address in 8
 * bytes, where write lowers and read lifts.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeNostrConnectRequest: FfiConverter<NostrConnectRequest, Pointer> {
    override fun lower(value: NostrConnectRequest): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): NostrConnectRequest {
        return NostrConnectRequest(value)
    }

    override fun read(buf: ByteBuffer): NostrConnectRequest {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrConnectRequest) = 8

    override fun write(value: NostrConnectRequest, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
