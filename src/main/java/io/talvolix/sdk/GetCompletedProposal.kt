package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId

/**
 * Kotlin handle to a Rust-side completed proposal. Every getter crosses into Rust again and keeps
 * no result in Kotlin.
 */
public open class GetCompletedProposal: FFIObject, GetCompletedProposalInterface {

    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * The !! throws NullPointerException when pointer is null.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getcompletedproposal(pointer!!, status)
        }
    }

    /**
     * Frees only when a pointer is present, so a null pointer is a no-op.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getcompletedproposal(ptr, status)
            }
        }
    }

    
    override fun `completedProposal`(): CompletedProposal {
            return FfiConverterTypeCompletedProposal.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_completed_proposal(
        it, _status)
}
    }
            )
    }
        
    override fun `completedProposalId`(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_completed_proposal_id(
        it, _status)
}
    }
            )
    }
        
    /**
     * This returns a different id from completedProposalId.
     */
    override fun `policyId`(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_policy_id(
        it, _status)
}
    }
            )
    }
        
    

    
    companion object
    
}
