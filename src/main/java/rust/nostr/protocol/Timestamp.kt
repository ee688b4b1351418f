/*
 * Wraps a native UNIX timestamp in seconds behind a JNA pointer. Instances come from fromSecs or
 * now, and asSecs and toHumanDatetime read the stored value back as a ULong or a formatted string.
 * None of these calls take an error handler, so none declare NostrException.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Kotlin handle to a native UNIX timestamp in seconds.
 */
open class Timestamp : FFIObject, TimestampInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        // The !! throws NullPointerException for a NoPointer instance before the clone is
        // requested.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_timestamp(pointer!!, status)
        }
    }

    /**
     * Skips the native free when there is no pointer.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_timestamp(ptr, status)
            }
        }
    }

    override fun `asSecs`(): ULong {
        return FfiConverterULong.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_timestamp_as_secs(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * RFC 3339 in UTC, for example 2023-01-01T00:00:00Z.
     */
    override fun `toHumanDatetime`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_timestamp_to_human_datetime(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    companion object {
        /**
         * No range check happens on the Kotlin side; the ULong goes straight to the converter.
         */
        fun `fromSecs`(`secs`: ULong): Timestamp {
            return Timestamp(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_timestamp_from_secs(
                        FfiConverterULong.lower(`secs`),
                        _status,
                    )
                }
            )
        }

        /**
         * Reads the current time on the native side, so two calls within the same second may
         * return equal values.
         */
        fun `now`(): Timestamp {
            return Timestamp(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_timestamp_now(
                        _status,
                    )
                }
            )
        }
    }
}
