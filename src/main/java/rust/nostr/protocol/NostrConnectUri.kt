/*
 * Wraps a native Nostr Connect URI object behind a JNA pointer and exposes its fields as Kotlin
 * values. fromString parses text into one: it lowers the string, runs the native constructor, and
 * reports failures as NostrException. Each getter goes through callWithPointer. It hands the
 * pointer to one native method and lifts the result to a String, a nullable String or a PublicKey.
 * uniffiClonePointer and freeRustArcPtr let the base class copy and release the native reference.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * A parsed nostrconnect:// URI (NIP-46).
 */
open class NostrConnectUri : FFIObject, NostrConnectUriInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        // The !! makes a NoPointer instance fail here, before any native call is made.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_nostrconnecturi(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        // A null pointer skips the native free call, so releasing a NoPointer instance does
        // nothing.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_nostrconnecturi(ptr, status)
            }
        }
    }

    override fun `description`(): String? {
        // The optional converter lets this return null, unlike name and relayUrl.
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nostrconnecturi_description(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `name`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nostrconnecturi_name(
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
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nostrconnecturi_public_key(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `relayUrl`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nostrconnecturi_relay_url(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `url`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nostrconnecturi_url(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    companion object {
        /**
         * Invalid input is reported through rustCallWithError, which maps the native error buffer
         * to NostrException via its ErrorHandler. The getters use rustCall and declare no
         * exception.
         */
        @Throws(NostrException::class)
        fun `fromString`(`uri`: String): NostrConnectUri {
            return NostrConnectUri(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_nostrconnecturi_from_string(
                        FfiConverterString.lower(`uri`),
                        _status,
                    )
                }
            )
        }
    }
}
