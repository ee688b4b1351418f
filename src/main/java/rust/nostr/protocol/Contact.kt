/*
 * Wraps a native contact-list entry behind a JNA pointer. The three-argument constructor lowers a
 * public key and two optional strings into the native constructor, and each getter lifts the
 * native result back into Kotlin. Every getter runs through callWithPointer, which hands the held
 * pointer to the native method as it, so getters need an instance built from a live pointer.
 * freeRustArcPtr releases the native object and does nothing when no pointer is held.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * One entry of a contact list (NIP-02).
 */
open class Contact : FFIObject, ContactInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * A null relayUrl or alias is lowered by the optional-string converter as an absent value. The
     * call goes through rustCall with no error type, so this constructor declares no exception.
     */
    constructor(`pk`: PublicKey, `relayUrl`: String?, `alias`: String?) :
        this(
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_contact_new(
                    FfiConverterTypePublicKey.lower(`pk`),
                    FfiConverterOptionalString.lower(`relayUrl`),
                    FfiConverterOptionalString.lower(`alias`),
                    _status,
                )
            }
        )

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_contact(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        // The ?.let skips the native free when pointer is null, as it is for an instance built
        // with NoPointer.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_contact(ptr, status)
            }
        }
    }

    override fun `alias`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_contact_alias(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `publicKey`(): PublicKey {
        return FfiConverterTypePublicKey.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_contact_public_key(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `relayUrl`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_contact_relay_url(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    companion object
}
