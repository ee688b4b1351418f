/*
 * Exposes a native store object to Kotlin by holding a pointer to it and forwarding each
 * TalvoLixInterface method to a matching native function in _UniFFILib.INSTANCE. The store covers
 * policies, proposals, approvals, signers, balances, transactions, contacts, relays and Nostr
 * Connect sessions. You get an instance from the companion factories generate, open or restore, or
 * from the Pointer constructor, and freeRustArcPtr releases it. Each method borrows the pointer
 * inside callWithPointer, lowers its Kotlin arguments with the matching FfiConverter, passes a
 * status argument that the native side fills, and lifts the returned value back into a Kotlin
 * type. Calls go through rustCallWithError, which raises TalvoLixException on a failed status, or
 * through plain rustCall.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import java.time.Duration
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeKeys
import rust.nostr.protocol.FfiConverterTypeMetadata
import rust.nostr.protocol.FfiConverterTypeNostrConnectURI
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.Keys
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.NostrConnectUri
import rust.nostr.protocol.PublicKey
import rust.nostr.sdk.FfiConverterTypeProfile
import rust.nostr.sdk.Profile
import rust.nostr.sdk.Relay

/**
 * Implements TalvoLixInterface on top of FFIObject. Every method below relies on FFIObject for the
 * pointer field and callWithPointer. This class supplies the native free and clone functions for
 * that pointer. It is open, so a subclass can override the forwarding methods.
 */
open class TalvoLix : FFIObject, TalvoLixInterface
{
    // Wraps a pointer already returned by native code. The companion factories use this
    // constructor with the result of their native constructor calls.
    constructor(pointer: Pointer): super(pointer)

    /**
     * Creates an object with no connected Rust object. Any attempt to actually
     * use an object constructed this way will fail.
     */
    constructor(noPointer: NoPointer): super(noPointer)

    // Releases the Rust-side object, if there is one.
    override protected fun freeRustArcPtr() {
        // The native free function gets the non-null ptr captured by let. A null pointer never
        // reaches native code, and nothing is freed for it.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_talvolix(ptr, status)
            }
        }
    }

    // Returns the pointer produced by the native clone function from this object's pointer. When
    // pointer is null, the !! throws NullPointerException before the native call is made.
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_talvolix(pointer!!, status)
        }
    }

    // Holds the three factories. Each one passes its lowered arguments plus a status to a native
    // constructor and wraps the returned pointer in a new TalvoLix through the Pointer
    // constructor.
    companion object {
        // Creates a new store from a fresh mnemonic of wordCount words. A null passphrase is
        // lowered as an absent optional. On a native error, TalvoLixException is thrown and no
        // instance is built.
        fun generate(
            basePath: `String`, 
            name: `String`, 
            password: `String`, 
            confirmPassword: `String`, 
            wordCount: WordCount, 
            passphrase: `String`?, 
            network: Network): TalvoLix = TalvoLix(rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_generate(
        FfiConverterString.lower(basePath), FfiConverterString.lower(name), FfiConverterString.lower(password), FfiConverterString.lower(confirmPassword), FfiConverterTypeWordCount.lower(wordCount), FfiConverterOptionalString.lower(passphrase), FfiConverterTypeNetwork.lower(network),_status)
})
        /**
         * Takes no confirmPassword, word count or passphrase, only location, name, password and
         * network. As with generate, a failed status throws TalvoLixException from
         * rustCallWithError, so the TalvoLix constructor is never reached.
         */
        fun open(
            basePath: `String`, 
            name: `String`, 
            password: `String`, 
            network: Network): TalvoLix = TalvoLix(rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_open(
        FfiConverterString.lower(basePath), FfiConverterString.lower(name), FfiConverterString.lower(password), FfiConverterTypeNetwork.lower(network),_status)
})
        /**
         * Keeps generate's argument order, with the mnemonic string where generate puts wordCount.
         * Both password strings are lowered, and the native call receives them unchanged. A native
         * error throws before a TalvoLix is built.
         */
        fun restore(
            basePath: `String`, 
            name: `String`, 
            password: `String`, 
            confirmPassword: `String`, 
            mnemonic: `String`, 
            passphrase: `String`?, 
            network: Network): TalvoLix = TalvoLix(rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_restore(
        FfiConverterString.lower(basePath), FfiConverterString.lower(name), FfiConverterString.lower(password), FfiConverterString.lower(confirmPassword), FfiConverterString.lower(mnemonic), FfiConverterOptionalString.lower(passphrase), FfiConverterTypeNetwork.lower(network),_status)
})
    }

    
    // The value of the native call is the method's result; no lift is applied. Methods that return
    // an EventId, such as announceKeyAgent, add a lift step instead.
    @Throws(TalvoLixException::class) override fun `addContact`(`publicKey`: PublicKey)
        = 
    callWithPointer {
        // Inside callWithPointer, `it` is the object's pointer. Rust-side errors come back as
        // TalvoLixException, not as a return value.
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_contact(it,
                
                FfiConverterTypePublicKey.lower(`publicKey`),_status)
        }
    }

    
    // Kotlin does not check the url string's form before lowering it. Any rejection by the native
    // function comes back as TalvoLixException.
    @Throws(TalvoLixException::class) override fun `addRelay`(`url`: String)
        = 
    callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_relay(it,
                
                FfiConverterString.lower(`url`),_status)
        }
    }

    
    // Only the pointer and the status reach native code, and the native return value is lifted
    // into an EventId.
    @Throws(TalvoLixException::class) override fun `announceKeyAgent`(): EventId {
            // The lift takes the value that callWithPointer returns. rustCallWithError throws on a
            // failed status, so this conversion only runs after a successful native call.
            return FfiConverterTypeEventId.lift(
        callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_announce_key_agent(it,
                
                _status)
        }
    }
    )
    }

    
    // Lowers password first and proposalId second, matching the native parameter order. The
    // returned EventId is lifted from the native result.
    @Throws(TalvoLixException::class) override fun `approve`(`password`: String, `proposalId`: EventId): EventId {
            return FfiConverterTypeEventId.lift(
        callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve(it,
                
                FfiConverterString.lower(`password`),
                FfiConverterTypeEventId.lower(`proposalId`),_status)
        }
    }
    )
    }

    
    // Picks the request by its EventId and lifts nothing back. getNostrConnectRequests is the
    // method in this class that lists such requests.
    @Throws(TalvoLixException::class) override fun `approveNostrConnectRequest`(`eventId`: EventId)
        = 
    callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_nostr_connect_request(it,
                
                FfiConverterTypeEventId.lower(`eventId`),_status)
        }
    }

    
    // Here proposalId comes first and the signed PSBT string second, the reverse of approve's
    // password-then-id order. The native argument order must be kept when this call is edited.
    @Throws(TalvoLixException::class) override fun `approveWithSignedPsbt`(`proposalId`: EventId, `signedPsbt`: String): EventId {
            return FfiConverterTypeEventId.lift(
        callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_with_signed_psbt(it,
                
                FfiConverterTypeEventId.lower(`proposalId`),
                FfiConverterString.lower(`signedPsbt`),_status)
        }
    }
    )
    }

    
    // This uses rustCall rather than rustCallWithError, so it declares no TalvoLixException.
    // The Duration is converted with FfiConverterDuration before crossing into Rust.
    override fun `autoApproveNostrConnectRequests`(`appPublicKey`: PublicKey, `duration`: Duration)
        = 
    callWithPointer {
        // Nothing is lifted from this call, so the method's value is whatever the native function
        // returns through rustCall.
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_auto_approve_nostr_connect_requests(it,
                
                FfiConverterTypePublicKey.lower(`appPublicKey`),
                FfiConverterDuration.lower(`duration`),_status)
        }
    }

    
    // FfiConverterUInt lifts the native result as an unsigned 32-bit value, in the range 0 to
    // 4294967295. Because the call uses rustCall, there is no TalvoLixException to catch.
    override fun `blockHeight`(): UInt {
            return FfiConverterUInt.lift(
        callWithPointer {
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_block_height(it,
                
                _status)
        }
    }
    )
    }

    
    // Sends three Strings in the order password, newPassword, confirmPassword. Since all three
    // have the same type, swapping two of them here would still compile, so the order has to be
    // checked by eye.
    @Throws(TalvoLixException::class) override fun `changePassword`(`password`: String, `newPassword`: String, `confirmPassword`: String)
        = 
    callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_change_password(it,
                
                FfiConverterString.lower(`password`),
                FfiConverterString.lower(`newPassword`),
                FfiConverterString.lower(`confirmPassword`),_status)
        }
    }

    
    // Returns a Boolean and declares no TalvoLixException, so callers branch on the result
    // instead of catching.
    override fun `checkPassword`(`password`: String): Boolean {
            // FfiConverterBoolean converts the native value into true or false after
            // callWithPointer returns.
            return FfiConverterBoolean.lift(
        callWithPointer {
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_check_password(it,
                
                FfiConverterString.lower(`password`),_status)
        }
    }
    )
    }

    // Only the pointer goes to native code, so no argument is lowered before the call.
    public override fun `clearCache`()
        = callWithPointer {
    // Errors reported through status are raised as TalvoLixException, matching the @Throws on
    // the interface.
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_clear_cache(it, status)
}
}
    
    // The lift into Config runs inside the callWithPointer block. Methods written in the getAllTxs
    // style instead lift in a let after callWithPointer has returned.
    public override fun `config`(): Config
        = callWithPointer {
    // Uses plain rustCall, so this call declares no TalvoLixException, unlike the methods that
    // can fail.
    FfiConverterTypeConfig.lift(rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_config(it, status)
})
}
    
    // Unlike announceKeyAgent, this call lifts no EventId from its result.
    public override fun `deannounceKeyAgent`()
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_deannounce_key_agent(it, status)
}
}
    
    // FfiConverterSequenceString lifts the result into a list of strings, and an empty native
    // sequence lifts to an empty list. The call uses rustCall and declares no exception.
    public override fun `defaultRelays`(): List<kotlin.String>
        = callWithPointer {
    FfiConverterSequenceString.lift(rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_default_relays(it, status)
})
}
    
    // Takes a completed-proposal id, separate from deleteProposalById's proposal id. Both are
    // EventId, so the compiler cannot tell one from the other.
    public override fun `deleteCompletedProposalById`(`completedProposalId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_completed_proposal_by_id(it, 
        FfiConverterTypeEventId.lower(`completedProposalId`),status)
}
}
    
    // Any EventId is accepted at compile time. Only the native call knows whether the id names a
    // stored policy, and its failure status becomes TalvoLixException.
    public override fun `deletePolicyById`(`policyId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_policy_by_id(it, 
        FfiConverterTypeEventId.lower(`policyId`),status)
}
}
    
    // Has the same shape as deletePolicyById: one lowered EventId and no lifted result.
    public override fun `deleteProposalById`(`proposalId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_proposal_by_id(it, 
        FfiConverterTypeEventId.lower(`proposalId`),status)
}
}
    
    // Takes the same kind of signer id that getSignerById and shareSigner accept.
    public override fun `deleteSignerById`(`signerId`: EventId)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_signer_by_id(it, 
        FfiConverterTypeEventId.lower(`signerId`),status)
}
}
    
    // Picks the session by the app's PublicKey, the same key type that
    // autoApproveNostrConnectRequests takes.
    public override fun `disconnectNostrConnectSession`(`appPublicKey`: PublicKey)
        = callWithPointer {
    rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_disconnect_nostr_connect_session(it, 
        FfiConverterTypePublicKey.lower(`appPublicKey`),status)
}
}
    
    // This finalize takes an EventId, so it implements the interface method and does not override
    // the zero-argument JVM finalizer. Its result is lifted into CompletedProposal inside
    // callWithPointer.
    public override fun `finalize`(`proposalId`: EventId): CompletedProposal
        = callWithPointer {
    FfiConverterTypeCompletedProposal.lift(rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_finalize(it, 
        FfiConverterTypeEventId.lower(`proposalId`),status)
})
}
    
    // Lowers the policy id and then the AddressIndex, and lifts a GetAddress. getLastUnusedAddress
    // returns the same type but takes no index.
    public override fun `getAddress`(`policyId`: EventId, `index`: AddressIndex): GetAddress
        = callWithPointer {
    FfiConverterTypeGetAddress.lift(rustCallWithError(TalvoLixException) { status -> _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_address(it, 
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterTypeAddressIndex.lower(`index`),status)
})
}

    // Queries every policy at once, while getTxs narrows the query to one policyId. Both lift a
    // sequence of GetTransaction.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getAllTxs`(): List<GetTransaction> =
        callWithPointer {
            // A failure status reported by the native call is raised here as TalvoLixException,
            // which is what the @Throws annotation declares.
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_all_txs(
                    it, _status)
            }
        }.let {
            // This lift runs after callWithPointer has returned, so it reads only the returned
            // buffer and no longer holds a call on this object's call counter.
            FfiConverterSequenceTypeGetTransaction.lift(it)
        }

    // Lowers one proposal id and lifts its approvals as GetApproval values. An empty native
    // sequence lifts to an empty list, not null.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getApprovalsByProposalId`(`proposalId`: EventId): List<GetApproval> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_approvals_by_proposal_id(
                    it,
                    FfiConverterTypeEventId.lower(`proposalId`),
                    _status)
            }
        }.let {
            FfiConverterSequenceTypeGetApproval.lift(it)
        }

    // Returns a nullable Balance through FfiConverterOptionalTypeBalance. getTotalBalance, by
    // contrast, returns a non-null Balance and can throw.
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getBalance`(`policyId`: EventId): Balance? =
        callWithPointer {
            // Unlike the other queries, this uses rustCall with no error converter, so it
            // declares no TalvoLixException and an absent balance comes back as null.
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_balance(
                    it,
                    FfiConverterTypeEventId.lower(`policyId`),
                    _status)
            }
        }.let {
            FfiConverterOptionalTypeBalance.lift(it)
        }

    // The return type is not nullable, so a lookup that finds nothing cannot come back as null
    // here. Any native failure arrives as TalvoLixException.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getCompletedProposalById`(`completedProposalId`: EventId): GetCompletedProposal =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposal_by_id(
                    it,
                    FfiConverterTypeEventId.lower(`completedProposalId`),
                    _status)
            }
        }.let {
            FfiConverterTypeGetCompletedProposal.lift(it)
        }

    // Takes no argument and lifts every completed proposal into a list after the call.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getCompletedProposals`(): List<GetCompletedProposal> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposals(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeGetCompletedProposal.lift(it)
        }

    // Lifts Profile values from rust.nostr.sdk, the same list type that getMembersOfPolicy
    // returns.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getContacts`(): List<Profile> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_contacts(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeProfile.lift(it)
        }

    // Takes only the policy id, with no AddressIndex, and lifts the result with the same converter
    // that getAddress uses.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getLastUnusedAddress`(`policyId`: EventId): GetAddress =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_last_unused_address(
                    it,
                    FfiConverterTypeEventId.lower(`policyId`),
                    _status)
            }
        }.let {
            FfiConverterTypeGetAddress.lift(it)
        }

    // Lowers one policy id and lifts its members as a list of Profile.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getMembersOfPolicy`(`policyId`: EventId): List<Profile> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_members_of_policy(
                    it,
                    FfiConverterTypeEventId.lower(`policyId`),
                    _status)
            }
        }.let {
            FfiConverterSequenceTypeProfile.lift(it)
        }

    // The approved flag is lowered as a Boolean as the second native argument and selects which
    // requests are listed.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getNostrConnectRequests`(`approved`: Boolean): List<NostrConnectRequest> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_requests(
                    it, FfiConverterBoolean.lower(`approved`), _status)
            }
        }.let {
            FfiConverterSequenceTypeNostrConnectRequest.lift(it)
        }

    // Takes no argument and lifts every session into a list of NostrConnectSession.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getNostrConnectSessions`(): List<NostrConnectSession> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_sessions(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeNostrConnectSession.lift(it)
        }

    // Takes no argument and lifts the stored policies as a list of GetPolicy.
    @Throws(TalvoLixException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `getPolicies`(): List<GetPolicy> =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policies(
                    it, _status)
            }
        }.let {
            FfiConverterSequenceTypeGetPolicy.lift(it)
        }

    /**
     * Declared so that Java callers have to handle the checked TalvoLixException thrown through
     * rustCallWithError.
     */
    @Throws(TalvoLixException::class)
    override fun `getPolicyById`(`policyId`: EventId): GetPolicy {
            // Here the lift wraps callWithPointer directly, so it takes the native result as soon
            // as the block returns.
            return FfiConverterTypeGetPolicy.lift(
    callWithPointer {
    // The status argument is filled by the native side; a failure status is turned into
    // TalvoLixException by the given handler.
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policy_by_id(
        it, 
        FfiConverterTypeEventId.lower(`policyId`),status)
}
    })
    }
    

    // Takes no argument besides the pointer and lifts a single Profile with the converter imported
    // from rust.nostr.sdk.
    @Throws(TalvoLixException::class)
    override fun `getProfile`(): Profile {
            return FfiConverterTypeProfile.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_profile(
        it, status)
}
    })
    }
    

    // Lifts one GetProposal. The result is not nullable, so a missing proposal can only surface as
    // an exception.
    @Throws(TalvoLixException::class)
    override fun `getProposalById`(`proposalId`: EventId): GetProposal {
            return FfiConverterTypeGetProposal.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposal_by_id(
        it, 
        FfiConverterTypeEventId.lower(`proposalId`),status)
}
    })
    }
    

    // Takes no argument and lifts every proposal. getProposalsByPolicyId narrows the list with the
    // same converter.
    @Throws(TalvoLixException::class)
    override fun `getProposals`(): List<GetProposal> {
            return FfiConverterSequenceTypeGetProposal.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals(
        it, status)
}
    })
    }
    

    // Lowers the policy id and lifts the matching proposals as a list, empty when the native
    // sequence is empty.
    @Throws(TalvoLixException::class)
    override fun `getProposalsByPolicyId`(`policyId`: EventId): List<GetProposal> {
            return FfiConverterSequenceTypeGetProposal.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals_by_policy_id(
        it, 
        FfiConverterTypeEventId.lower(`policyId`),status)
}
    })
    }
    

    // Lifts a Metadata value for the PublicKey passed in. setMetadata lowers the same Metadata
    // type in the other direction.
    @Throws(TalvoLixException::class)
    override fun `getPublicKeyMetadata`(`publicKey`: PublicKey): Metadata {
            return FfiConverterTypeMetadata.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_public_key_metadata(
        it, 
        FfiConverterTypePublicKey.lower(`publicKey`),status)
}
    })
    }
    

    // Takes no argument and lifts every shared signer. getSharedSignersByPublicKey filters the
    // same element type by one key.
    @Throws(TalvoLixException::class)
    override fun `getSharedSigners`(): List<GetSharedSigner> {
            return FfiConverterSequenceTypeGetSharedSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers(
        it, status)
}
    })
    }
    

    // Lowers one PublicKey and lifts the matching shared signers into a GetSharedSigner list.
    @Throws(TalvoLixException::class)
    override fun `getSharedSignersByPublicKey`(`publicKey`: PublicKey): List<GetSharedSigner> {
            return FfiConverterSequenceTypeGetSharedSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_by_public_key(
        it, 
        FfiConverterTypePublicKey.lower(`publicKey`),status)
}
    })
    }
    

    // The includeContacts flag is lowered as a Boolean before the status. The result is a plain
    // list of PublicKey, not of signer records.
    @Throws(TalvoLixException::class)
    override fun `getSharedSignersPublicKeys`(`includeContacts`: kotlin.Boolean): List<PublicKey> {
            return FfiConverterSequenceTypePublicKey.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_public_keys(
        it, 
        FfiConverterBoolean.lower(`includeContacts`),status)
}
    })
    }
    

    // Returns a Signer, the type that signerOffering later lowers, rather than the GetSigner
    // element type that getSigners returns.
    @Throws(TalvoLixException::class)
    override fun `getSignerById`(`signerId`: EventId): Signer {
            return FfiConverterTypeSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signer_by_id(
        it, 
        FfiConverterTypeEventId.lower(`signerId`),status)
}
    })
    }
    

    // Uses rustCall and declares no exception, unlike getSignerById, which uses rustCallWithError.
    override fun `getSigners`(): List<GetSigner> {
            return FfiConverterSequenceTypeGetSigner.lift(
    callWithPointer {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signers(
        it, status)
}
    })
    }

    // Takes no policy id, unlike getBalance, and returns a non-null Balance lifted after the call.
    @Throws(TalvoLixException::class)
    override fun `getTotalBalance`(): Balance =
        callWithPointer {
            // The error handler turns a failed native status into a thrown TalvoLixException.
            // The conversion in let therefore runs only on success.
            rustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_total_balance(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterTypeBalance.lift(it)
        }

    // The txid is a plain String lowered after the policy id. Kotlin does not check its format
    // before the native call.
    @Throws(TalvoLixException::class)
    override fun `getTx`(`policyId`: EventId, `txid`: kotlin.String): GetTransaction =
        callWithPointer {
            rustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_tx(
                        it,
                        FfiConverterTypeEventId.lower(`policyId`),
                        FfiConverterString.lower(`txid`),
                        status,
                    )
            }
        }.let {
            FfiConverterTypeGetTransaction.lift(it)
        }

    // Narrows getAllTxs to one policy by lowering policyId and lifts a GetTransaction list.
    @Throws(TalvoLixException::class)
    override fun `getTxs`(`policyId`: EventId): List<GetTransaction> =
        callWithPointer {
            rustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_txs(
                        it,
                        FfiConverterTypeEventId.lower(`policyId`),
                        status,
                    )
            }
        }.let {
            FfiConverterSequenceTypeGetTransaction.lift(it)
        }

    // Lifts the policy's unspent outputs as Utxo values. The OutPoint lists that spend,
    // selfTransfer and keyAgentPayment accept select among such outputs.
    @Throws(TalvoLixException::class)
    override fun `getUtxos`(`policyId`: EventId): List<Utxo> =
        callWithPointer {
            rustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_utxos(
                        it,
                        FfiConverterTypeEventId.lower(`policyId`),
                        status,
                    )
            }
        }.let {
            FfiConverterSequenceTypeUtxo.lift(it)
        }

    /**
     * This call has no error handler, so the function declares no TalvoLixException. The
     * handler is sent to the native side, and the returned AbortHandle comes from that same native
     * call.
     */
    override fun `handleSync`(`handler`: SyncHandler): AbortHandle =
        callWithPointer {
            // FfiConverterTypeSyncHandler lowers the handler as the second native argument.
            // Nothing about the handler is checked on the Kotlin side.
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_handle_sync(
                        it,
                        FfiConverterTypeSyncHandler.lower(`handler`),
                        status,
                    )
            }
        }.let {
            FfiConverterTypeAbortHandle.lift(it)
        }

    // Lowers ten arguments in a fixed order that must match the native function. A null utxos or
    // policyPath is lowered as an absent optional. targetBlocks is a UByte, so only 0 to 255 fit;
    // a target of 6 is passed directly, while 300 would need a conversion that wraps to 44.
    @Throws(TalvoLixException::class)
    override fun `keyAgentPayment`(
        `policyId`: EventId,
        `toAddress`: kotlin.String,
        `amount`: Amount,
        `description`: kotlin.String,
        `signerDescriptor`: kotlin.String,
        `period`: Period,
        `targetBlocks`: kotlin.UByte,
        `utxos`: List<OutPoint>?,
        `policyPath`: Map<kotlin.String, List<kotlin.ULong>>?,
        `skipFrozenUtxos`: kotlin.Boolean,
    ): GetProposal =
        callWithPointer {
            rustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agent_payment(
                        it,
                        FfiConverterTypeEventId.lower(`policyId`),
                        FfiConverterString.lower(`toAddress`),
                        FfiConverterTypeAmount.lower(`amount`),
                        FfiConverterString.lower(`description`),
                        FfiConverterString.lower(`signerDescriptor`),
                        FfiConverterTypePeriod.lower(`period`),
                        FfiConverterUByte.lower(`targetBlocks`),
                        FfiConverterOptionalSequenceTypeOutPoint.lower(`utxos`),
                        FfiConverterOptionalMapStringSequenceULong.lower(`policyPath`),
                        FfiConverterBoolean.lower(`skipFrozenUtxos`),
                        status,
                    )
            }
        }.let {
            FfiConverterTypeGetProposal.lift(it)
        }

    // Takes no argument and lifts the listed key agents as KeyAgent values.
    @Throws(TalvoLixException::class)
    override fun `keyAgents`(): List<KeyAgent> =
        callWithPointer {
            rustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agents(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterSequenceTypeKeyAgent.lift(it)
        }

    // Uses rustCall with no error handler and lifts the result with the Keys converter from
    // rust.nostr.protocol.
    override fun `keys`(): Keys =
        callWithPointer {
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_keys(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterTypeKeys.lift(it)
        }

    // Returns String?: FfiConverterOptionalString lifts an absent native optional to null, so
    // callers must handle a nameless store.
    override fun `name`(): kotlin.String? =
        callWithPointer {
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_name(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterOptionalString.lift(it)
        }

    // Lifts the Network with the same converter that the companion factories use to lower it.
    override fun `network`(): Network =
        callWithPointer {
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_network(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterTypeNetwork.lift(it)
        }

    // The parameter type is NostrConnectUri, and FfiConverterTypeNostrConnectURI lowers it before
    // the call; nothing is lifted back.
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
    

    
    // Lowers policyId and then the message string, and lifts the EventId that the native call
    // returns.
    @Throws(TalvoLixException::class)
    override fun `newProofProposal`(`policyId`: EventId, `message`: String): EventId {
            return FfiConverterTypeEventId.lift(callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_proof_proposal(
        it,
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterString.lower(`message`),_status)
}
    })
    }
    

    
    // Takes no argument besides the pointer and returns the native call's value without a lift.
    @Throws(TalvoLixException::class)
    override fun `rebroadcastAllEvents`()
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_rebroadcast_all_events(
        it,_status)
}
    }
    

    
    // Takes the same kind of request EventId as approveNostrConnectRequest, with the same error
    // path through TalvoLixException.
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
    

    
    
    // Lifts a list of Relay from rust.nostr.sdk with rustCall, so a failure here is not declared
    // as TalvoLixException.
    override fun `relays`(): List<Relay> {
            return FfiConverterSequenceTypeRelay.lift(callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_relays(
        it,_status)
}
    })
    }
    

    
    // Lowers the PublicKey with the same converter that addContact uses.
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
    

    
    // Lowers the url String with the same converter that addRelay uses. Kotlin does not check its
    // form first.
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
    

    
    // Lowers newName unchanged; the name method reads the stored name back as a nullable String.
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
    

    
    // Lowers one policy id and lifts nothing back.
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
    

    
    // The key agent is identified by its PublicKey, lowered as the only argument after the
    // pointer.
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
    

    
    // Takes no argument, while revokeSharedSigner removes a single shared signer by id.
    @Throws(TalvoLixException::class)
    override fun `revokeAllSharedSigners`()
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_all_shared_signers(
        it,_status)
}
    }
    

    
    // The key list is lowered whole with FfiConverterSequenceTypePublicKey. An empty list is
    // accepted at compile time, and its handling is left to the native call.
    @Throws(TalvoLixException::class)
    override fun `shareSignerToMultiplePublicKeys`(`signerId`: EventId, `publicKeys`: List<PublicKey>)
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer_to_multiple_public_keys(
        it,
        FfiConverterTypeEventId.lower(`signerId`),FfiConverterSequenceTypePublicKey.lower(`publicKeys`),_status)
}
    }
    

    
    // Lowers policyId, psbt and skipSeed in that order, and lifts the native String result.
    @Throws(TalvoLixException::class)
    override fun `signPsbt`(`policyId`: EventId, `psbt`: String, `skipSeed`: Boolean): String {
            return FfiConverterString.lift(callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_sign_psbt(
        it,
        FfiConverterTypeEventId.lower(`policyId`),FfiConverterString.lower(`psbt`),FfiConverterBoolean.lower(`skipSeed`),_status)
}
    })
    }
    

    
    // Takes no argument besides the pointer and returns the native call's value unchanged.
    @Throws(TalvoLixException::class)
    override fun `subscribe`()
        = 
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_subscribe(
        it,_status)
}
    }
    

    
    
    // blockHeight here is a ULong, while blockHeight() returns a UInt. A height read from that
    // method must be converted with toULong() before it is passed here.
    override fun `syncEmptyHistoryFrom`(`blockHeight`: kotlin.ULong)
        = 
    callWithPointer {
    // syncEmptyHistoryFrom and useElectrumServer use rustCall rather than rustCallWithError,
    // so neither of them declares TalvoLixException.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_sync_empty_history_from(
        it,
        FfiConverterULong.lower(`blockHeight`),_status)
}
    }
    

    
    
    // The endpoint String is lowered unchanged, and Kotlin does not check its form before the
    // native call.
    override fun `useElectrumServer`(`endpoint`: String)
        = 
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_use_electrum_server(
        it,
        FfiConverterString.lower(`endpoint`),_status)
}
    }
    

    
    // Takes two EventIds, the policy first and the proof event second, and lifts a list of
    // strings.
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
    

    
    // Lowers the signer's PublicKey and then the timeout as a ULong, and lifts an optional
    // KeyAgentSignerOffering.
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
    
    // Lowers one EventId and returns the native call's value without a lift.
    override fun `revokeApproval`(`approvalId`: EventId) =
        callWithPointer {
            // A failure reported through _status is thrown as TalvoLixException instead of
            // returning a value.
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_approval(
                    it, FfiConverterTypeEventId.lower(`approvalId`), _status
                )
            }
        }

    // Removes a single shared signer by its id, unlike revokeAllSharedSigners, which takes no
    // argument.
    override fun `revokeSharedSigner`(`sharedSignerId`: EventId) =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_shared_signer(
                    it, FfiConverterTypeEventId.lower(`sharedSignerId`), _status
                )
            }
        }

    // Lowers name, description, descriptor string and the key list in that order, and lifts the
    // new EventId after callWithPointer returns.
    override fun `savePolicy`(`name`: kotlin.String, `description`: kotlin.String, `descriptor`: kotlin.String, `publicKeys`: List<PublicKey>): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy(
                    it, FfiConverterString.lower(`name`), FfiConverterString.lower(`description`), FfiConverterString.lower(`descriptor`), FfiConverterSequenceTypePublicKey.lower(`publicKeys`), _status
                )
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    // Uses the same argument positions as savePolicy, but FfiConverterTypePolicyTemplate lowers a
    // template where savePolicy has the descriptor string.
    override fun `savePolicyFromTemplate`(`name`: kotlin.String, `description`: kotlin.String, `template`: PolicyTemplate, `publicKeys`: List<PublicKey>): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy_from_template(
                    it, FfiConverterString.lower(`name`), FfiConverterString.lower(`description`), FfiConverterTypePolicyTemplate.lower(`template`), FfiConverterSequenceTypePublicKey.lower(`publicKeys`), _status
                )
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    // Takes no argument and lifts an EventId. talvolixSignerExists answers with a Boolean for the
    // same kind of signer.
    override fun `saveTalvolixSigner`(): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_talvolix_signer(
                    it, _status
                )
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    /**
     * The password is passed through unchanged, and a failure surfaces as TalvoLixException.
     */
    override fun `seed`(`password`: kotlin.String): Seed =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_seed(
                    it, FfiConverterString.lower(`password`), _status
                )
            }
        }.let {
            FfiConverterTypeSeed.lift(it)
        }

    // Lowers two policy ids, the source first and the destination second. The rest of the list
    // uses the same amount, targetBlocks, utxos, policyPath and skipFrozenUtxos converters as
    // spend, and a null utxos or policyPath is lowered as absent.
    override fun `selfTransfer`(`fromPolicyId`: EventId, `toPolicyId`: EventId, `amount`: Amount, `targetBlocks`: kotlin.UByte, `utxos`: List<OutPoint>?, `policyPath`: Map<kotlin.String, List<kotlin.ULong>>?, `skipFrozenUtxos`: kotlin.Boolean): GetProposal =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_self_transfer(
                    it, FfiConverterTypeEventId.lower(`fromPolicyId`), FfiConverterTypeEventId.lower(`toPolicyId`), FfiConverterTypeAmount.lower(`amount`), FfiConverterUByte.lower(`targetBlocks`), FfiConverterOptionalSequenceTypeOutPoint.lower(`utxos`), FfiConverterOptionalMapStringSequenceULong.lower(`policyPath`), FfiConverterBoolean.lower(`skipFrozenUtxos`), _status
                )
            }
        }.let {
            FfiConverterTypeGetProposal.lift(it)
        }

    // Lowers Metadata with the same converter that getPublicKeyMetadata uses to lift it.
    override fun `setMetadata`(`metadata`: Metadata) =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_set_metadata(
                    it, FfiConverterTypeMetadata.lower(`metadata`), _status
                )
            }
        }

    // Shares one signer with a single PublicKey and lifts an EventId, while
    // shareSignerToMultiplePublicKeys takes a list and lifts nothing.
    override fun `shareSigner`(`signerId`: EventId, `publicKey`: PublicKey): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer(
                    it, FfiConverterTypeEventId.lower(`signerId`), FfiConverterTypePublicKey.lower(`publicKey`), _status
                )
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    // Takes no argument and uses the ErrorHandler form, so a failed status arrives as
    // TalvoLixException.
    @Throws(TalvoLixException::class)override 
    fun shutdown() =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_shutdown(it, _status)
}
}

    // Lowers the Signer first and the SignerOffering second, and lifts the EventId after
    // callWithPointer returns.
    @Throws(TalvoLixException::class)override 
    fun signerOffering(
        signer: Signer, 
        offering: SignerOffering): EventId =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_signer_offering(
        it, FfiConverterTypeSigner.lower(signer), FfiConverterTypeSignerOffering.lower(offering),_status)
}
}.let {
            FfiConverterTypeEventId.lift(it)
        }

    
    // FfiConverterBoolean lifts the native value to true or false in the let step.
    override fun talvolixSignerExists(): Boolean =
        callWithPointer {
    // rustCall has no error handler here, so this method declares no TalvoLixException. The
    // same holds for start.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_talvolix_signer_exists(it, _status)
}
}.let {
            FfiConverterBoolean.lift(it)
        }

    
    // The result type comes from the let block, a GetProposal lifted after the call. A null utxos
    // or policyPath is lowered as an absent optional, and targetBlocks must fit in a UByte, from 0
    // to 255.
    @Throws(TalvoLixException::class)override 
    fun spend(
        policyId: EventId, 
        toAddress: `String`, 
        amount: Amount, 
        description: `String`, 
        targetBlocks: UByte, 
        utxos: List<OutPoint>?, 
        policyPath: Map<`String`, List<ULong>>?, 
        skipFrozenUtxos: `Boolean`) =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_spend(
        it, FfiConverterTypeEventId.lower(policyId), FfiConverterString.lower(toAddress), FfiConverterTypeAmount.lower(amount), FfiConverterString.lower(description), FfiConverterUByte.lower(targetBlocks), FfiConverterOptionalSequenceTypeOutPoint.lower(utxos), FfiConverterOptionalMapStringSequenceULong.lower(policyPath), FfiConverterBoolean.lower(skipFrozenUtxos),_status)
}
}.let {
            FfiConverterTypeGetProposal.lift(it)
        }

    
    // Returns the native call's value with no lift and no TalvoLixException, unlike stop.
    override fun start() =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_start(it, _status)
}
}

    // Uses rustCallWithError, so a failure raises TalvoLixException, while start uses plain
    // rustCall.
    @Throws(TalvoLixException::class)override 
    fun stop() =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_stop(it, _status)
}
}

    // Lowers the password String unchanged as the only argument, and a failed status raises
    // TalvoLixException.
    @Throws(TalvoLixException::class)override 
    fun wipe(password: `String`) =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_wipe(
        it, FfiConverterString.lower(password),_status)
}
}

}
