package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.PublicKey

public interface TalvoLixInterface {
    
    @Throws(TalvoLixException::class)
    fun `clearCache`()
    
    fun `config`(): Config
    
    @Throws(TalvoLixException::class)
    fun `deannounceKeyAgent`()
    
    fun `defaultRelays`(): List<kotlin.String>
    
    @Throws(TalvoLixException::class)
    fun `deleteCompletedProposalById`(`completedProposalId`: EventId)
    
    @Throws(TalvoLixException::class)
    fun `deletePolicyById`(`policyId`: EventId)
    
    @Throws(TalvoLixException::class)
    fun `deleteProposalById`(`proposalId`: EventId)
    
    @Throws(TalvoLixException::class)
    fun `deleteSignerById`(`signerId`: EventId)
    
    @Throws(TalvoLixException::class)
    fun `disconnectNostrConnectSession`(`appPublicKey`: PublicKey)
    
    @Throws(TalvoLixException::class)
    fun `finalize`(`proposalId`: EventId): CompletedProposal
    
    @Throws(TalvoLixException::class)
    fun `getAddress`(`policyId`: EventId, `index`: AddressIndex): GetAddress
    
}

/**
 * Each method runs inside callWithPointer, and "it" there is the pointer passed to the native
 * function.
 */
public open class TalvoLix: FFIObject, TalvoLixInterface {
    
    public constructor(pointer: Pointer) : super(pointer)
    
    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * pointer!! throws NullPointerException when no pointer is held.
     */
    public override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_talvolix(pointer!!, status)
        }
    }

    public override fun `clearCache`()
        = callWithPointer {
    // Errors reported through status are raised as TalvoLixException, matching the @Throws on
    // the interface.
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_clear_cache(it, status)
}
}
    
    public override fun `config`(): Config
        = callWithPointer {
    // Uses plain rustCall, so this call declares no TalvoLixException, unlike the methods that
    // can fail.
    FfiConverterTypeConfig.lift(rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_config(it, status)
})
}
    
    public override fun `deannounceKeyAgent`()
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_deannounce_key_agent(it, status)
}
}
    
    public override fun `defaultRelays`(): List<kotlin.String>
        = callWithPointer {
    FfiConverterSequenceString.lift(rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_default_relays(it, status)
})
}
    
    public override fun `deleteCompletedProposalById`(`completedProposalId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_completed_proposal_by_id(it, 
        FfiConverterTypeEventId.lower(`completedProposalId`),status)
}
}
    
    public override fun `deletePolicyById`(`policyId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_policy_by_id(it, 
        FfiConverterTypeEventId.lower(`policyId`),status)
}
}
    
    public override fun `deleteProposalById`(`proposalId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_proposal_by_id(it, 
        FfiConverterTypeEventId.lower(`proposalId`),status)
}
}
    
    public override fun `deleteSignerById`(`signerId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_signer_by_id(it, 
        FfiConverterTypeEventId.lower(`signerId`),status)
}
}
    
    public override fun `disconnectNostrConnectSession`(`appPublicKey`: PublicKey)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_disconnect_nostr_connect_session(it, 
        FfiConverterTypePublicKey.lower(`appPublicKey`),status)
}
}
    
    public override fun `finalize`(`proposalId`: EventId): CompletedProposal
        = callWithPointer {
    // The proposal id is lowered before the call; status always goes last, after the lowered
    // arguments.
    FfiConverterTypeCompletedProposal.lift(rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_finalize(it, 
        FfiConverterTypeEventId.lower(`proposalId`),status)
})
}
    
    public override fun `getAddress`(`policyId`: EventId, `index`: AddressIndex): GetAddress
        = callWithPointer {
    // Arguments are lowered in declaration order, policyId then index, followed by status.
    FfiConverterTypeGetAddress.lift(rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_address(it, 
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterTypeAddressIndex.lower(`index`),status)
})
}
    

    

    public companion object
    
}

public object FfiConverterTypeTalvoLix: FfiConverter<TalvoLix, Pointer> {
    /**
     * Lowering hands over a pointer from uniffiClonePointer, so this object keeps its own pointer
     * after the call.
     */
    override fun lower(value: TalvoLix): Pointer = value.uniffiClonePointer()

    /**
     * The new TalvoLix wraps the given pointer as it is; no clone is made here.
     */
    override fun lift(value: Pointer): TalvoLix {
        return TalvoLix(value)
    }

    /**
     * Reads the 8-byte native address written by write and wraps it without cloning.
     */
    override fun read(buf: ByteBuffer) = lift(Pointer(buf.getLong()))

    /**
     * Always 8 bytes, matching the single putLong in write and getLong in read.
     */
    override fun allocationSize(value: TalvoLix) = Long.SIZE_BYTES.toLong()

    override fun write(value: TalvoLix, buf: ByteBuffer) {
        // The value written is the native address of a pointer from uniffiClonePointer, not the
        // object's own pointer, so the reader lifts its own handle; the assert only checks that
        // cloning yields a non-null pointer.
        assert(value.uniffiClonePointer() != Pointer.NULL)
        buf.putLong(Pointer.nativeValue(value.uniffiClonePointer()))
    }
}
