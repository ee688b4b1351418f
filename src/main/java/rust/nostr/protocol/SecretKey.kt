/*
 * Wraps a native secret key behind a JNA pointer. Three companion factories parse bech32, hex or
 * raw bytes into one, and two methods encode it back. Parsing and bech32 encoding can fail and
 * raise NostrException, while toHex uses rustCall and declares no exception. Each instance holds
 * one native reference, which freeRustArcPtr releases, and uniffiClonePointer obtains a further
 * one.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Kotlin handle to a native secret key.
 */
open class SecretKey : FFIObject, SecretKeyInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        // Fails with NullPointerException before the native call when this instance was built with
        // NoPointer.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_secretkey(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_secretkey(ptr, status)
            }
        }
    }

    /**
     * Unlike toHex, bech32 encoding goes through rustCallWithError, so a native failure arrives as
     * NostrException.
     */
    @Throws(NostrException::class)
    override fun `toBech32`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_secretkey_to_bech32(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `toHex`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_secretkey_to_hex(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    companion object {
        @Throws(NostrException::class)
        fun `fromBech32`(`sk`: String): SecretKey {
            // Each factory lowers its argument to the native form. Text or bytes the native side
            // rejects then raise NostrException instead of returning an instance.
            return SecretKey(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_secretkey_from_bech32(
                        FfiConverterString.lower(`sk`),
                        _status,
                    )
                }
            )
        }

        @Throws(NostrException::class)
        fun `fromBytes`(`bytes`: ByteArray): SecretKey {
            return SecretKey(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_secretkey_from_bytes(
                        FfiConverterByteArray.lower(`bytes`),
                        _status,
                    )
                }
            )
        }

        /**
         * Takes the same error path as fromBech32; only the accepted encoding differs.
         */
        @Throws(NostrException::class)
        fun `fromHex`(`hex`: String): SecretKey {
            return SecretKey(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_secretkey_from_hex(
                        FfiConverterString.lower(`hex`),
                        _status,
                    )
                }
            )
        }
    }
}
