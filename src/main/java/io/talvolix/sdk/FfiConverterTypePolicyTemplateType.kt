package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * Stores a PolicyTemplateType as a 4-byte integer equal to its ordinal plus one, so the first
 * constant is 1. Reading subtracts one, so tag 0 or any tag past the last constant throws.
 */
public object FfiConverterTypePolicyTemplateType: FfiConverterRustBuffer<PolicyTemplateType> {
    override fun read(buf: ByteBuffer) = try {
        PolicyTemplateType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PolicyTemplateType) = 4

    override fun write(value: PolicyTemplateType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
