/*
 * Maps a GetSigner to the native Pointer returned by uniffiClonePointer, and maps a Pointer back
 * by wrapping it in a new GetSigner. read and write carry that pointer's address as one long.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeGetSigner: FfiConverter<GetSigner, Pointer> {
    override fun lower(value: GetSigner): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): GetSigner {
        return GetSigner(value)
    }

    override fun read(buf: ByteBuffer): GetSigner {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is the width of the long used by read and write.
     */
    override fun allocationSize(value: GetSigner) = 8

    override fun write(value: GetSigner, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
