/*
 * Wraps a native seed handle. mnemonic and passphrase each call a native getter with the handle's
 * pointer and lift the returned string; the passphrase comes back nullable. The clone and free
 * functions manage the native reference.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

/**
 * A keychain's seed, as seed(password) hands it out: the mnemonic and the passphrase, if any.
 */
open class Seed : FFIObject, SeedInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Gets a new native reference to the same seed; pointer!! throws if this object holds no
     * pointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_seed(pointer!!, status)
        }
    }

    /**
     * A Seed built from NoPointer has no pointer, so nothing is freed.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_seed(ptr, status)
            }
        }
    }

    override fun `mnemonic`(): kotlin.String =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_seed_mnemonic(it, _status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun `passphrase`(): kotlin.String? =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_seed_passphrase(it, _status)
            }
        }.let {
            // A seed made without a passphrase gives null.
            FfiConverterOptionalString.lift(it)
        }

    companion object
}
