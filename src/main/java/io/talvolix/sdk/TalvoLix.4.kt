package io.talvolix.sdk

import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeMetadata
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.PublicKey
import rust.nostr.sdk.FfiConverterTypeProfile
import rust.nostr.sdk.Profile

// Read-only queries that fetch policies, proposals, signers, shared signers and
// public key metadata through the native handle.
open class TalvoLix : FFIObject, TalvoLixInterface {

    /**
     * Declared so that Java callers have to handle the checked TalvoLixException thrown through
     * rustCallWithError.
     */
    @Throws(TalvoLixException::class)
    override fun `getPolicyById`(`policyId`: EventId): GetPolicy {
            // lift runs only after rustCallWithError has returned without throwing, so a failed
            // call never yields a partly converted GetPolicy.
            return FfiConverterTypeGetPolicy.lift(
    callWithPointer {
    // The status argument is filled by the native side; a failure status is turned into
    // TalvoLixException by the given handler.
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policy_by_id(
        it, 
        FfiConverterTypeEventId.lower(`policyId`),status)
}
    })
    }
    

    @Throws(TalvoLixException::class)
    override fun `getProfile`(): Profile {
            return FfiConverterTypeProfile.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_profile(
        it, status)
}
    })
    }
    

    @Throws(TalvoLixException::class)
    override fun `getProposalById`(`proposalId`: EventId): GetProposal {
            return FfiConverterTypeGetProposal.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposal_by_id(
        it, 
        FfiConverterTypeEventId.lower(`proposalId`),status)
}
    })
    }
    

    @Throws(TalvoLixException::class)
    override fun `getProposals`(): List<GetProposal> {
            return FfiConverterSequenceTypeGetProposal.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals(
        it, status)
}
    })
    }
    

    @Throws(TalvoLixException::class)
    override fun `getProposalsByPolicyId`(`policyId`: EventId): List<GetProposal> {
            return FfiConverterSequenceTypeGetProposal.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals_by_policy_id(
        it, 
        FfiConverterTypeEventId.lower(`policyId`),status)
}
    })
    }
    

    /**
     * publicKey is lowered before the call, so its conversion runs before the native call.
     */
    @Throws(TalvoLixException::class)
    override fun `getPublicKeyMetadata`(`publicKey`: PublicKey): Metadata {
            return FfiConverterTypeMetadata.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_public_key_metadata(
        it, 
        FfiConverterTypePublicKey.lower(`publicKey`),status)
}
    })
    }
    

    @Throws(TalvoLixException::class)
    override fun `getSharedSigners`(): List<GetSharedSigner> {
            return FfiConverterSequenceTypeGetSharedSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers(
        it, status)
}
    })
    }
    

    @Throws(TalvoLixException::class)
    override fun `getSharedSignersByPublicKey`(`publicKey`: PublicKey): List<GetSharedSigner> {
            return FfiConverterSequenceTypeGetSharedSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_by_public_key(
        it, 
        FfiConverterTypePublicKey.lower(`publicKey`),status)
}
    })
    }
    

    /**
     * includeContacts is passed through as a lowered Boolean; only the native side decides how it
     * widens the returned key list.
     */
    @Throws(TalvoLixException::class)
    override fun `getSharedSignersPublicKeys`(`includeContacts`: kotlin.Boolean): List<PublicKey> {
            return FfiConverterSequenceTypePublicKey.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_public_keys(
        it, 
        FfiConverterBoolean.lower(`includeContacts`),status)
}
    })
    }
    

    /**
     * Returns Signer, not the GetSigner element type that getSigners lists.
     */
    @Throws(TalvoLixException::class)
    override fun `getSignerById`(`signerId`: EventId): Signer {
            return FfiConverterTypeSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signer_by_id(
        it, 
        FfiConverterTypeEventId.lower(`signerId`),status)
}
    })
    }
    

    override fun `getSigners`(): List<GetSigner> {
            return FfiConverterSequenceTypeGetSigner.lift(
    callWithPointer {
    rustCallWithError(NullCallStatusErrorHandler) { status ->
    _UniFFILib.Companion.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signers(
        it, status)
}
    })
    }

}
