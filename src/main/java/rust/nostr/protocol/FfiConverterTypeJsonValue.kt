package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeJsonValue : FfiConverterRustBuffer<JsonValue>{
    override fun read(buf: ByteBuffer): JsonValue {
        
            // Each value starts with a 4-byte tag numbered 1 to 8 in variant order; any other tag
            // means the buffer is out of step, so reading fails instead of guessing.
            return when(buf.getInt()) {
                1 -> JsonValue.Bool(
                    FfiConverterBoolean.read(buf),
                )
                // Tag 2 carries an unsigned 64-bit integer and tag 3 a signed one, so the tag
                // alone decides whether the payload is read as ULong or Long.
                2 -> JsonValue.NumberPosInt(
                    FfiConverterULong.read(buf),
                )
                3 -> JsonValue.NumberNegInt(
                    FfiConverterLong.read(buf),
                )
                4 -> JsonValue.NumberFloat(
                    FfiConverterDouble.read(buf),
                )
                5 -> JsonValue.Str(
                    FfiConverterString.read(buf),
                )
                6 -> JsonValue.Array(
                    FfiConverterSequenceTypeJsonValue.read(buf),
                )
                7 -> JsonValue.Object(
                    FfiConverterMapStringTypeJsonValue.read(buf),
                )
                // Null has no payload, so only its tag is consumed from the buffer.
                8 -> JsonValue.Null
                else -> throw RuntimeException("invalid enum value, something is very wrong!!")
            }
        
    }

    /**
     * Sizes must match what write emits: 4 tag bytes plus the field. For example, Null is exactly
     * 4 and Str is 4 plus the string's own size.
     */
    override fun allocationSize(value: JsonValue) = when(value) {
        is JsonValue.Bool -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterBoolean.allocationSize(value.bool)
            )
        }
        is JsonValue.NumberPosInt -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterULong.allocationSize(value.number)
            )
        }
        is JsonValue.NumberNegInt -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterLong.allocationSize(value.number)
            )
        }
        is JsonValue.NumberFloat -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterDouble.allocationSize(value.number)
            )
        }
        is JsonValue.Str -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.s)
            )
        }
        is JsonValue.Array -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterSequenceTypeJsonValue.allocationSize(value.array)
            )
        }
        is JsonValue.Object -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterMapStringTypeJsonValue.allocationSize(value.map)
            )
        }
        is JsonValue.Null -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
    }

    override fun write(value: JsonValue, buf: ByteBuffer) {
        // Tags written here must equal those read expects; changing either side alone misaligns
        // every field that follows in the buffer.
        when(value) {
            is JsonValue.Bool -> {
                buf.putInt(1)
                FfiConverterBoolean.write(value.bool, buf)
                Unit
            }
            is JsonValue.NumberPosInt -> {
                buf.putInt(2)
                FfiConverterULong.write(value.number, buf)
                Unit
            }
            is JsonValue.NumberNegInt -> {
                buf.putInt(3)
                FfiConverterLong.write(value.number, buf)
                Unit
            }
            is JsonValue.NumberFloat -> {
                buf.putInt(4)
                FfiConverterDouble.write(value.number, buf)
                Unit
            }
            is JsonValue.Str -> {
                buf.putInt(5)
                FfiConverterString.write(value.s, buf)
                Unit
            }
            is JsonValue.Array -> {
                buf.putInt(6)
                FfiConverterSequenceTypeJsonValue.write(value.array, buf)
                Unit
            }
            is JsonValue.Object -> {
                buf.putInt(7)
                FfiConverterMapStringTypeJsonValue.write(value.map, buf)
                Unit
            }
            is JsonValue.Null -> {
                buf.putInt(8)
                Unit
            }
        }
    }
}
