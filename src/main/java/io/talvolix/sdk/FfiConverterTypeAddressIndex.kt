package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * A 4-byte variant tag in declaration order, 1 New, 2 LastUnused, 3 Peek, then Peek's index.
 */
public object FfiConverterTypeAddressIndex : FfiConverterRustBuffer<AddressIndex>{
    override fun read(buf: ByteBuffer): AddressIndex {
        return when(buf.getInt()) {
            1 -> AddressIndex.New
            2 -> AddressIndex.LastUnused
            3 -> AddressIndex.Peek(
                FfiConverterUInt.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: AddressIndex) = when(value) {
        is AddressIndex.New -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is AddressIndex.LastUnused -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is AddressIndex.Peek -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterUInt.allocationSize(value.`index`)
            )
        }
    }

    override fun write(value: AddressIndex, buf: ByteBuffer) {
        when(value) {
            is AddressIndex.New -> {
                buf.putInt(1)
                Unit
            }
            is AddressIndex.LastUnused -> {
                buf.putInt(2)
                Unit
            }
            is AddressIndex.Peek -> {
                buf.putInt(3)
                FfiConverterUInt.write(value.`index`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
