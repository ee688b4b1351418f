/*
 * Holds a native object by pointer and exposes two accessors. Each passes the pointer through
 * callWithPointer to its native function inside rustCall, then lifts the result into a Signer or
 * an EventId.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId

class GetSigner : FFIObject, GetSignerInterface {

    constructor(pointer: Pointer): super(pointer)

    constructor(noPointer: NoPointer): super(noPointer)

    /**
     * The pointer!! throws NullPointerException when no pointer was set.
     */
    override fun uniffiClonePointer(): Pointer =
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getsigner(pointer!!, status)
        }

    override protected fun freeRustArcPtr() {
        // Skips the native free call when the pointer is null.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getsigner(ptr, status)
            }
        }
    }

    override fun `signer`(): Signer =
        callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getsigner_signer(it, status)
    }
}.let {
            FfiConverterTypeSigner.lift(it)
        }


    override fun `signerId`(): EventId =
        callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getsigner_signer_id(it, status)
    }
}.let {
            // The lift runs outside callWithPointer, on the returned raw value.
            FfiConverterTypeEventId.lift(it)
        }


    companion object {
    }
}
