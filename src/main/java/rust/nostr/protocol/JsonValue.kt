/*
 * Models a JSON value as a closed set of cases, so a when expression can cover them all. Array and
 * Object nest further JsonValue values, and Null is a single shared object.
 */
package rust.nostr.protocol

/**
 * A JSON value. Integers are NumberPosInt when not negative, NumberNegInt otherwise.
 */
sealed class JsonValue {
    data class Bool(
        val `bool`: Boolean
    ) : JsonValue() {
        companion object
    }
    data class NumberPosInt(
        val `number`: ULong
    ) : JsonValue() {
        companion object
    }
    data class NumberNegInt(
        val `number`: Long
    ) : JsonValue() {
        companion object
    }
    data class NumberFloat(
        val `number`: Double
    ) : JsonValue() {
        companion object
    }
    data class Str(
        val `s`: String
    ) : JsonValue() {
        companion object
    }
    data class Array(
        val `array`: List<JsonValue>
    ) : JsonValue() {
        companion object
    }
    /**
     * FfiConverterMapStringTypeJsonValue writes entries in the map's iteration order and reads
     * them back into a map in the order they arrive.
     */
    data class Object(
        val `map`: Map<String, JsonValue>
    ) : JsonValue() {
        companion object
    }
    object Null : JsonValue()

    companion object
}
