package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.sdk.Profile

// TalvoLix implements TalvoLixInterface and wraps the native handle.
// Each query method takes a call counter on the native object, calls the
// matching native function and lifts the result back into Kotlin types.
open class TalvoLix : FFIObject, TalvoLixInterface {

    /**
     * Wraps an existing native pointer; the FFIObject base keeps it and hands it to each
     * callWithPointer block as it.
     */
    constructor(pointer: Pointer) : super(pointer)

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getAllTxs`(): List<GetTransaction> =
        callWithPointer {
            // A failure status reported by the native call is raised here as TalvoLixException,
            // which is what the @Throws annotation declares.
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_all_txs(
                    it, _status)
            }
        }.let {
            // This lift runs after callWithPointer has returned, so it reads only the returned
            // buffer and no longer holds a call counter on the native object.
            FfiConverterSequenceTypeGetTransaction.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getApprovalsByProposalId`(`proposalId`: EventId): List<GetApproval> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_approvals_by_proposal_id(
                    it,
                    FfiConverterTypeEventId.lower(`proposalId`),
                    _status)
            }
        }.let {
            FfiConverterSequenceTypeGetApproval.lift(it)
        }

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getBalance`(`policyId`: EventId): Balance? =
        callWithPointer {
            // Unlike the other queries, this uses uniffiRustCall with no error converter, so it
            // declares no TalvoLixException and an absent balance comes back as null.
            uniffiRustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_balance(
                    it,
                    FfiConverterTypeEventId.lower(`policyId`),
                    _status)
            }
        }.let {
            // The optional converter lifts to Balance? rather than Balance, so callers must handle
            // null.
            FfiConverterOptionalTypeBalance.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getCompletedProposalById`(`completedProposalId`: EventId): GetCompletedProposal =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposal_by_id(
                    it,
                    FfiConverterTypeEventId.lower(`completedProposalId`),
                    _status)
            }
        }.let {
            FfiConverterTypeGetCompletedProposal.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getCompletedProposals`(): List<GetCompletedProposal> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposals(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeGetCompletedProposal.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getContacts`(): List<Profile> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_contacts(
                    it, _status)
            }
        }.let {
            // Contacts and policy members share FfiConverterSequenceTypeProfile, so both return
            // the same Profile type from the nostr SDK.
            FfiConverterSequenceTypeProfile.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getLastUnusedAddress`(`policyId`: EventId): GetAddress =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_last_unused_address(
                    it,
                    FfiConverterTypeEventId.lower(`policyId`),
                    _status)
            }
        }.let {
            FfiConverterTypeGetAddress.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getMembersOfPolicy`(`policyId`: EventId): List<Profile> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_members_of_policy(
                    it,
                    FfiConverterTypeEventId.lower(`policyId`),
                    _status)
            }
        }.let {
            FfiConverterSequenceTypeProfile.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getNostrConnectRequests`(`approved`: Boolean): List<NostrConnectRequest> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_requests(
                    it, FfiConverterBoolean.lower(`approved`), _status)
            }
        }.let {
            FfiConverterSequenceTypeNostrConnectRequest.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getNostrConnectSessions`(): List<NostrConnectSession> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_sessions(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeNostrConnectSession.lift(it)
        }

    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getPolicies`(): List<GetPolicy> =
        callWithPointer {
            uniffiRustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policies(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeGetPolicy.lift(it)
        }

}
