package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * Passes PolicyTemplate objects across the native boundary as a Pointer. When nested in a buffer,
 * the object is reduced to its address, stored as one long.
 */
public object FfiConverterTypePolicyTemplate: FfiConverter<PolicyTemplate, Pointer> {
    override fun lower(value: PolicyTemplate): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): PolicyTemplate {
        return PolicyTemplate(value)
    }

    override fun read(buf: ByteBuffer): PolicyTemplate {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8 bytes, matching the single long that write emits.
     */
    override fun allocationSize(value: PolicyTemplate) = 8

    override fun write(value: PolicyTemplate, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
