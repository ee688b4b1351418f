/*
 * Wraps a native NIP-19 nprofile, which is a public key plus a relay list, behind a pointer that
 * FFIObject manages. An instance comes from the constructor, which may reject its input with
 * NostrException, or from the companion parsers for bech32 and nostr URI text. The accessors and
 * encoders borrow the pointer through callWithPointer, then lift the native result into Kotlin
 * values.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * A public key with the relays where it may be found (NIP-19 nprofile).
 */
open class Nip19Profile : FFIObject, Nip19ProfileInterface {

    /**
     * Takes ownership of the pointer. The companion parsers also build instances through this
     * constructor.
     */
    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    @Throws(NostrException::class)
    constructor(`publicKey`: PublicKey, `relays`: List<String>) :
        this(
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_nip19profile_new(
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterSequenceString.lower(`relays`),
                    _status,
                )
            }
        )

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        // Gives the native side its own handle when this profile is passed as an argument.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_nip19profile(pointer!!, status)
        }
    }

    /**
     * Called once the counter reaches zero, and skipped for a NoPointer instance.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_nip19profile(ptr, status)
            }
        }
    }

    /**
     * Each call lifts a new PublicKey from the native result.
     */
    override fun `publicKey`(): PublicKey {
        return FfiConverterTypePublicKey.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nip19profile_public_key(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * The list comes back in one RustBuffer. FfiConverterSequenceString decodes it and then frees
     * it, and a count of 0 yields an empty list.
     */
    override fun `relays`(): List<String> {
        return FfiConverterSequenceString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nip19profile_relays(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Encoding uses rustCallWithError, so a failure arrives as NostrException rather than
     * InternalException.
     */
    @Throws(NostrException::class)
    override fun `toBech32`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nip19profile_to_bech32(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Produces URI text rather than a bare bech32 string, and reports failures as NostrException.
     */
    @Throws(NostrException::class)
    override fun `toNostrUri`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nip19profile_to_nostr_uri(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Holds the parsers, so they are called on the type itself, for example
     * Nip19Profile.fromBech32(text).
     */
    companion object {
        /**
         * Parse errors throw NostrException. On success, the caller owns the new instance and must
         * destroy it.
         */
        @Throws(NostrException::class)
        fun `fromBech32`(`bech32`: String): Nip19Profile {
            return Nip19Profile(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_nip19profile_from_bech32(
                        FfiConverterString.lower(`bech32`),
                        _status,
                    )
                }
            )
        }

        /**
         * Works like fromBech32, but its input is nostr URI text.
         */
        @Throws(NostrException::class)
        fun `fromNostrUri`(`uri`: String): Nip19Profile {
            return Nip19Profile(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_nip19profile_from_nostr_uri(
                        FfiConverterString.lower(`uri`),
                        _status,
                    )
                }
            )
        }
    }
}
