/*
 * Maps Config to and from a native Pointer handle; in a ByteBuffer the handle travels as a single
 * long, which is why allocationSize reports 8 bytes.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeConfig: FfiConverter<Config, Pointer> {
    override fun lower(value: Config): Pointer {
        return value.uniffiClonePointer()
    }

    /**
     * Wraps the given pointer in a new Config rather than reusing an earlier object.
     */
    override fun lift(value: Pointer): Config {
        return Config(value)
    }

    override fun read(buf: ByteBuffer): Config {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Config) = 8

    override fun write(value: Config, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
