/*
 * Holds a native object by pointer and exposes three accessors for it. Each accessor hands the
 * held pointer, via callWithPointer, to its matching native function inside rustCall. It then
 * turns the raw result into a Profile, SharedSigner or EventId with that type's lift converter.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.sdk.FfiConverterTypeProfile
import rust.nostr.sdk.Profile

class GetSharedSigner : FFIObject, GetSharedSignerInterface {

    constructor(pointer: Pointer): super(pointer)

    constructor(noPointer: NoPointer): super(noPointer)

    /**
     * The pointer!! throws NullPointerException if this instance was built without a pointer.
     */
    override fun uniffiClonePointer(): Pointer =
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getsharedsigner(pointer!!, status)
        }

    override protected fun freeRustArcPtr() {
        // With a null pointer the native free call is skipped, so nothing is released.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getsharedsigner(ptr, status)
            }
        }
    }

    override fun `owner`(): Profile =
        callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_owner(it, status)
    }
}.let {
            // Conversion runs after callWithPointer returns, on the raw value it produced.
            FfiConverterTypeProfile.lift(it)
        }


    override fun `sharedSigner`(): SharedSigner =
        callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_shared_signer(it, status)
    }
}.let {
            FfiConverterTypeSharedSigner.lift(it)
        }


    override fun `sharedSignerId`(): EventId =
        callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_shared_signer_id(it, status)
    }
}.let {
            FfiConverterTypeEventId.lift(it)
        }


    companion object {
    }
}
