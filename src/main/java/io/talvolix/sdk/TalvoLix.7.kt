package io.talvolix.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeMetadata
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.PublicKey

open class TalvoLix : FFIObject, TalvoLixInterface {
    constructor(pointer: Pointer) : super(pointer)

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * **WARNING: Any object created by this constructor can only be used for testing purposes.**
     * Any use in production code can result in major safety and security issues.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Builds the native object from these arguments. The nullable proxy, esploraEndpoint,
     * syncOptions and config are passed as optional values, so null reaches the callee as absent.
     */
    constructor(
        keechainPath: String,
        network: Network,
        endpoint: String,
        proxy: String?,
        bitcoinNetwork: Network,
        esploraEndpoint: String?,
        syncOptions: SyncOptions?,
        config: Config?,
    ) :
        this(
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_new(
                    FfiConverterString.lower(keechainPath), FfiConverterTypeNetwork.lower(network), FfiConverterString.lower(endpoint), FfiConverterOptionalString.lower(proxy), FfiConverterTypeNetwork.lower(bitcoinNetwork), FfiConverterOptionalString.lower(esploraEndpoint), FfiConverterOptionalTypeSyncOptions.lower(syncOptions), FfiConverterOptionalTypeConfig.lower(config), _status
                )
            }
        )

    /**
     * Releases this object's reference on the Rust side. The non-null assertion throws if no
     * pointer is held, as with a NoPointer instance.
     */
    override protected fun freeRustArcPtr() {
        rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_talvolix(this.pointer!!, status)
        }
    }

    /**
     * Each call yields another reference, and whoever receives it is responsible for releasing it.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_talvolix(pointer!!, status)!!
        }
    }

    override fun `revokeApproval`(`approvalId`: EventId) =
        callWithPointer {
            // A failure reported through _status is thrown as TalvoLixException instead of
            // returning a value.
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_approval(
                    it, FfiConverterTypeEventId.lower(`approvalId`), _status
                )
            }
        }

    override fun `revokeSharedSigner`(`sharedSignerId`: EventId) =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_shared_signer(
                    it, FfiConverterTypeEventId.lower(`sharedSignerId`), _status
                )
            }
        }

    override fun `savePolicy`(`name`: kotlin.String, `description`: kotlin.String, `descriptor`: kotlin.String, `publicKeys`: List<PublicKey>): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy(
                    it, FfiConverterString.lower(`name`), FfiConverterString.lower(`description`), FfiConverterString.lower(`descriptor`), FfiConverterSequenceTypePublicKey.lower(`publicKeys`), _status
                )
            }
        }.let {
            // Turns the returned value into an EventId once the native call has completed.
            FfiConverterTypeEventId.lift(it)
        }

    override fun `savePolicyFromTemplate`(`name`: kotlin.String, `description`: kotlin.String, `template`: PolicyTemplate, `publicKeys`: List<PublicKey>): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy_from_template(
                    it, FfiConverterString.lower(`name`), FfiConverterString.lower(`description`), FfiConverterTypePolicyTemplate.lower(`template`), FfiConverterSequenceTypePublicKey.lower(`publicKeys`), _status
                )
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    override fun `saveTalvolixSigner`(): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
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
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_seed(
                    it, FfiConverterString.lower(`password`), _status
                )
            }
        }.let {
            FfiConverterTypeSeed.lift(it)
        }

    /**
     * targetBlocks is a UByte, so it can only range from 0 to 255. A null utxos or policyPath is
     * passed as absent rather than as an empty list or map.
     */
    override fun `selfTransfer`(`fromPolicyId`: EventId, `toPolicyId`: EventId, `amount`: Amount, `targetBlocks`: kotlin.UByte, `utxos`: List<OutPoint>?, `policyPath`: Map<kotlin.String, List<kotlin.ULong>>?, `skipFrozenUtxos`: kotlin.Boolean): GetProposal =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_self_transfer(
                    it, FfiConverterTypeEventId.lower(`fromPolicyId`), FfiConverterTypeEventId.lower(`toPolicyId`), FfiConverterTypeAmount.lower(`amount`), FfiConverterUByte.lower(`targetBlocks`), FfiConverterOptionalSequenceTypeOutPoint.lower(`utxos`), FfiConverterOptionalMapStringSequenceULong.lower(`policyPath`), FfiConverterBoolean.lower(`skipFrozenUtxos`), _status
                )
            }
        }.let {
            // The result is converted only after callWithPointer returns, so a failed call raises
            // before anything is lifted.
            FfiConverterTypeGetProposal.lift(it)
        }

    override fun `setMetadata`(`metadata`: Metadata) =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_set_metadata(
                    it, FfiConverterTypeMetadata.lower(`metadata`), _status
                )
            }
        }

    override fun `shareSigner`(`signerId`: EventId, `publicKey`: PublicKey): EventId =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer(
                    it, FfiConverterTypeEventId.lower(`signerId`), FfiConverterTypePublicKey.lower(`publicKey`), _status
                )
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    /**
     * Unlike shareSigner, this returns no ids for the shared entries.
     */
    override fun `shareSignerToMultiplePublicKeys`(`signerId`: EventId, `publicKeys`: List<PublicKey>) =
        callWithPointer {
            rustCallWithError(TalvoLixException) { _status: RustCallStatus ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer_to_multiple_public_keys(
                    it, FfiConverterTypeEventId.lower(`signerId`), FfiConverterSequenceTypePublicKey.lower(`publicKeys`), _status
                )
            }
        }

}

public object FfiConverterTypeTalvoLix {
    fun lower(value: TalvoLix): Pointer {
        // Hands the callee a pointer from the clone call rather than this object's own, so the
        // Kotlin object still holds its reference after the call.
        return value.uniffiClonePointer()
    }

    fun lift(value: Pointer): TalvoLix {
        // Wraps the pointer without cloning it, so the new object takes over that reference and
        // releases it through freeRustArcPtr.
        return TalvoLix(value)
    }

    /**
     * The stored long becomes a Pointer that lift wraps without cloning, so ownership of that
     * reference moves to the returned object.
     */
    fun read(buf: ByteBuffer): TalvoLix {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches read and write, which always move the pointer as one 8-byte long.
     */
    fun allocationSize(value: TalvoLix) = 8UL

    fun write(value: TalvoLix, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
