package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeNostrConnectURI
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.NostrConnectUri
import rust.nostr.protocol.PublicKey
import rust.nostr.sdk.Relay

/**
 * Wraps a native TalvoLix handle passed in as a Pointer. Every method reaches that handle only
 * through callWithPointer, which hands it to the native call as `it`.
 */
open class TalvoLix: FFIObject, TalvoLixInterface {
    constructor(pointer: Pointer): super(pointer)

    
    @Throws(TalvoLixException::class)
    override fun `newNostrConnectSession`(`uri`: NostrConnectUri)
        = 
    callWithPointer {
    // Failures reported through _status surface as TalvoLixException, which matches the @Throws
    // declaration.
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_nostr_connect_session(
        it,
        FfiConverterTypeNostrConnectURI.lower(`uri`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `newProofProposal`(`policyId`: EventId, `message`: String): EventId {
            // The returned EventId is lifted from the result of callWithPointer, so lifting
            // happens only after the native call has returned.
            return FfiConverterTypeEventId.lift(callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_proof_proposal(
        it,
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterString.lower(`message`),_status)
}
    })
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `rebroadcastAllEvents`()
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_rebroadcast_all_events(
        it,_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `rejectNostrConnectRequest`(`eventId`: EventId)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_reject_nostr_connect_request(
        it,
        FfiConverterTypeEventId.lower(`eventId`),_status)
}
    }
    

    
    
    override fun `relays`(): List<Relay> {
            return FfiConverterSequenceTypeRelay.lift(callWithPointer {
    // This method goes through rustCall with no error type, so it declares no @Throws. The relay
    // list is lifted from the returned native sequence.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_relays(
        it,_status)
}
    })
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `removeContact`(`publicKey`: PublicKey)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_remove_contact(
        it,
        FfiConverterTypePublicKey.lower(`publicKey`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `removeRelay`(`url`: String)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_remove_relay(
        it,
        FfiConverterString.lower(`url`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `rename`(`newName`: String)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_rename(
        it,
        FfiConverterString.lower(`newName`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `republishSharedKeyForPolicy`(`policyId`: EventId)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_republish_shared_key_for_policy(
        it,
        FfiConverterTypeEventId.lower(`policyId`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `requestSignersToKeyAgent`(`keyAgent`: PublicKey)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_request_signers_to_key_agent(
        it,
        FfiConverterTypePublicKey.lower(`keyAgent`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `revokeAllSharedSigners`()
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_all_shared_signers(
        it,_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `shareSignerToMultiplePublicKeys`(`signerId`: EventId, `publicKeys`: List<PublicKey>)
        = 
    callWithPointer {
    // Arguments are lowered in parameter order with _status last, and the native function takes
    // them in that same order. Reordering the lowered values would pass the signer id and the key
    // list in the wrong slots.
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer_to_multiple_public_keys(
        it,
        FfiConverterTypeEventId.lower(`signerId`),FfiConverterSequenceTypePublicKey.lower(`publicKeys`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `signPsbt`(`policyId`: EventId, `psbt`: String, `skipSeed`: Boolean): String {
            return FfiConverterString.lift(callWithPointer {
    // The PSBT goes in as a String and the signed result comes back as a String. skipSeed is
    // lowered as a Boolean between them.
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_sign_psbt(
        it,
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterString.lower(`psbt`),FfiConverterBoolean.lower(`skipSeed`),_status)
}
    })
    }
    

    
    
    override fun `stop`()
        = 
    callWithPointer {
    // stop, syncEmptyHistoryFrom and useElectrumServer use rustCall rather than rustCallWithError,
    // so none of them declares TalvoLixException.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_stop(
        it,_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `subscribe`()
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_subscribe(
        it,_status)
}
    }
    

    
    
    /**
     * blockHeight is a ULong, so a negative height cannot be passed.
     */
    override fun `syncEmptyHistoryFrom`(`blockHeight`: kotlin.ULong)
        = 
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_sync_empty_history_from(
        it,
        FfiConverterULong.lower(`blockHeight`),_status)
}
    }
    

    
    
    override fun `useElectrumServer`(`endpoint`: String)
        = 
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_use_electrum_server(
        it,
        FfiConverterString.lower(`endpoint`),_status)
}
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `verifyProofOfReserve`(`policyId`: EventId, `proofEventId`: EventId): List<String> {
            return FfiConverterSequenceString.lift(callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_verify_proof_of_reserve(
        it,
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterTypeEventId.lower(`proofEventId`),_status)
}
    })
    }
    

    
    @Throws(TalvoLixException::class)
    override fun `waitForKeyAgentSignerOffering`(`signerPublicKey`: PublicKey, `timeout`: kotlin.ULong): KeyAgentSignerOffering? {
            // The result is optional, so callers must handle null separately from a thrown
            // TalvoLixException. timeout is a ULong and cannot be negative.
            return FfiConverterOptionalTypeKeyAgentSignerOffering.lift(callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_wait_for_key_agent_signer_offering(
        it,
        FfiConverterTypePublicKey.lower(`signerPublicKey`),FfiConverterULong.lower(`timeout`),_status)
}
    })
    }
    
    /**
     * The empty companion object gives a target for companion extension functions.
     */
    companion object
    
}
