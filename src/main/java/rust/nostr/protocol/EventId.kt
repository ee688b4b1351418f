/*
 * Wraps a native event id behind a pointer. Companion factories parse bech32, raw bytes, hex or a
 * nostr URI, or hash event fields, and wrap the native result. Instance methods pass the held
 * pointer through callWithPointer and lift bytes or strings back. The parsers and the bech32 and
 * URI encoders declare NostrException, while asBytes, toHex and new use rustCall with no declared
 * error. Apart from the pointer constructors, new or a parser is the way to get an instance.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Kotlin handle to a native event id, the 32-byte hash of an event (NIP-01).
 */
open class EventId : FFIObject, EventIdInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_eventid(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        // Frees only when a pointer is held, so the native free is skipped for a NoPointer
        // instance.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_eventid(ptr, status)
            }
        }
    }

    /**
     * Returns the raw id bytes, lifted from the native result by the byte-array converter; no
     * error is declared.
     */
    override fun `asBytes`(): ByteArray {
        return FfiConverterByteArray.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventid_as_bytes(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    @Throws(NostrException::class)
    override fun `toBech32`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventid_to_bech32(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Uses rustCall and declares no error, unlike the bech32 and URI encoders.
     */
    override fun `toHex`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventid_to_hex(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    @Throws(NostrException::class)
    override fun `toNostrUri`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventid_to_nostr_uri(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * In each parser, a native error status is raised by rustCallWithError before the EventId
     * constructor runs, so no wrapper exists for rejected input.
     */
    companion object {
        @Throws(NostrException::class)
        fun `fromBech32`(`id`: String): EventId {
            return EventId(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventid_from_bech32(
                        FfiConverterString.lower(`id`),
                        _status,
                    )
                }
            )
        }

        @Throws(NostrException::class)
        fun `fromBytes`(`bytes`: ByteArray): EventId {
            return EventId(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventid_from_bytes(
                        FfiConverterByteArray.lower(`bytes`),
                        _status,
                    )
                }
            )
        }

        @Throws(NostrException::class)
        fun `fromHex`(`hex`: String): EventId {
            return EventId(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventid_from_hex(
                        FfiConverterString.lower(`hex`),
                        _status,
                    )
                }
            )
        }

        @Throws(NostrException::class)
        fun `fromNostrUri`(`uri`: String): EventId {
            return EventId(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventid_from_nostr_uri(
                        FfiConverterString.lower(`uri`),
                        _status,
                    )
                }
            )
        }

        /**
         * Computes the id from the event fields, as NIP-01 hashes them.
         */
        fun `new`(`pubkey`: PublicKey, `createdAt`: Timestamp, `kind`: ULong, `tags`: List<Tag>, `content`: String): EventId {
            // The fields are lowered in the order pubkey, createdAt, kind, tags, content, and no
            // error is declared.
            return EventId(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventid_new(
                        FfiConverterTypePublicKey.lower(`pubkey`),
                        FfiConverterTypeTimestamp.lower(`createdAt`),
                        FfiConverterULong.lower(`kind`),
                        FfiConverterSequenceTypeTag.lower(`tags`),
                        FfiConverterString.lower(`content`),
                        _status,
                    )
                }
            )
        }
    }
}
