/*
 * Wraps a native proposal object held by pointer and reads whether it is signed, its policy id,
 * the proposal and the proposal id from native code. Each getter gets the pointer from
 * callWithPointer and a status from rustCall, and passes both to one matching `_UniFFILib`
 * function. The raw result is then converted by the matching FfiConverter `lift`. The clone and
 * free overrides use their own native functions for this object.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId

open class GetProposal: FFIObject, GetProposalInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * `pointer!!` throws a NullPointerException when no pointer is held, before the native clone
     * function runs.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getproposal(pointer!!, status)
        }
    }

    /**
     * Nothing is freed when `pointer` is null, because the native call sits inside `?.let`.
     */
    override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getproposal(ptr, status)
            }
        }
    }

    /**
     * The native result passes through FfiConverterBoolean, so the caller gets a Kotlin Boolean.
     */
    override fun `isSigned`(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getproposal_is_signed(it,
        
        _status)
}
    }
    )
    }
    

    override fun `policyId`(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getproposal_policy_id(it,
        
        _status)
}
    }
    )
    }
    

    override fun `proposal`(): Proposal {
            return FfiConverterTypeProposal.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getproposal_proposal(it,
        
        _status)
}
    }
    )
    }
    

    override fun `proposalId`(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getproposal_proposal_id(it,
        
        _status)
}
    }
    )
    }
    
    companion object
}
