package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeTimestamp
import rust.nostr.protocol.Timestamp
import rust.nostr.sdk.FfiConverterTypeProfile
import rust.nostr.sdk.Profile

/**
 * Kotlin handle to a Rust-side approval. Each getter asks Rust on every call and holds no copy of
 * the result in Kotlin.
 */
public open class GetApproval: FFIObject, GetApprovalInterface {

    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * The !! throws NullPointerException when pointer is null, so only clone a handle that still
     * holds a pointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getapproval(pointer!!, status)
        }
    }

    /**
     * A null pointer means there is nothing to release, so the free call is skipped.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getapproval(ptr, status)
            }
        }
    }

    
    /**
     * rustCall passes Rust-side failures back through the status argument.
     */
    override fun `approvalId`(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getapproval_approval_id(
        it, _status)
}
    }
            )
    }
        
    override fun `approvedProposal`(): ApprovedProposal {
            return FfiConverterTypeApprovedProposal.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getapproval_approved_proposal(
        it, _status)
}
    }
            )
    }
        
    override fun `timestamp`(): Timestamp {
            return FfiConverterTypeTimestamp.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getapproval_timestamp(
        it, _status)
}
    }
            )
    }
        
    override fun `user`(): Profile {
            return FfiConverterTypeProfile.lift(
    callWithPointer {
    rustCall { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getapproval_user(
        it, _status)
}
    }
            )
    }
        
    

    
    companion object
    
}
