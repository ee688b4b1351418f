package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeKeys
import rust.nostr.protocol.Keys

/**
 * Each instance owns a handle to a native object. Every method passes that handle to one native
 * function through callWithPointer and converts the result back into a Kotlin value.
 */
class TalvoLix :
    FFIObject,
    TalvoLixInterface {
    constructor(pointer: Pointer) : super(pointer)

    /**
     * A null mnemonic, passphrase or config is sent as an absent optional, not as an empty value.
     * Any native failure is thrown as TalvoLixException, so no object is built.
     */
    constructor(mnemonic: Mnemonic?, passphrase: kotlin.String?, network: Network, config: Config?) : super(
        withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_new(
                FfiConverterOptionalTypeMnemonic.lower(
                    mnemonic,
                ),
                FfiConverterOptionalString.lower(passphrase),
                FfiConverterTypeNetwork.lower(network),
                FfiConverterOptionalTypeConfig.lower(config),
                status,
            )
        },
    )

    /**
     * Constructor that do NOT require storage and resync
     */
    constructor(mnemonic: Mnemonic?, network: Network, config: Config?, storage: Pointer) : super(
        withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_new_from_storage(
                FfiConverterOptionalTypeMnemonic.lower(
                    mnemonic,
                ),
                FfiConverterTypeNetwork.lower(network),
                FfiConverterOptionalTypeConfig.lower(config),
                FfiConverterTypeTalvoLixStorage.lower(storage),
                status,
            )
        },
    )

    /**
     * Disallow instantiating [TalvoLix] directly
     */
    private constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Each call asks the native side for a new handle to the same object. The !! throws
     * NullPointerException when pointer is null.
     */
    override fun uniffiClonePointer(): Pointer = withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_talvolix(pointer!!, status)
    }

    override fun close() {
            super.close()
        }

    @Throws(TalvoLixException::class)
    override fun `getTotalBalance`(): Balance =
        callWithPointer {
            // The error handler turns a failed native status into a thrown TalvoLixException.
            // The conversion in let therefore runs only on success.
            withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_total_balance(
                        it,
                        status,
                    )
            }
        }.let {
            // The native result is converted into a Balance here. Until this point the value is a
            // raw value crossing the boundary.
            FfiConverterTypeBalance.lift(it)
        }

    @Throws(TalvoLixException::class)
    override fun `getTx`(`policyId`: EventId, `txid`: kotlin.String): GetTransaction =
        callWithPointer {
            withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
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

    @Throws(TalvoLixException::class)
    override fun `getTxs`(`policyId`: EventId): List<GetTransaction> =
        callWithPointer {
            withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_txs(
                        it,
                        FfiConverterTypeEventId.lower(`policyId`),
                        status,
                    )
            }
        }.let {
            FfiConverterSequenceTypeGetTransaction.lift(it)
        }

    @Throws(TalvoLixException::class)
    override fun `getUtxos`(`policyId`: EventId): List<Utxo> =
        callWithPointer {
            withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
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
            uniffiRustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_handle_sync(
                        it,
                        FfiConverterTypeSyncHandler.lower(`handler`),
                        status,
                    )
            }
        }.let {
            FfiConverterTypeAbortHandle.lift(it)
        }

    /**
     * The arguments are lowered in the same order as the native signature expects. Changing their
     * order would mismatch the native parameters. A null utxos or policyPath is sent as absent.
     * targetBlocks is a UByte, so it ranges from 0 to 255.
     */
    @Throws(TalvoLixException::class)
    @Suppress("ktlint:standard:function-naming")
    override fun `keyAgentPayment_pBCQepw`(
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
            withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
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

    @Throws(TalvoLixException::class)
    override fun `keyAgents`(): List<KeyAgent> =
        callWithPointer {
            withRustCallWithError(TalvoLixException.ErrorHandler) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agents(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterSequenceTypeKeyAgent.lift(it)
        }

    /**
     * There is no error handler here, so these getters declare no exception and always return a
     * converted value.
     */
    override fun `keys`(): Keys =
        callWithPointer {
            uniffiRustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_keys(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterTypeKeys.lift(it)
        }

    override fun `name`(): kotlin.String? =
        callWithPointer {
            uniffiRustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_name(
                        it,
                        status,
                    )
            }
        }.let {
            // The result is null when the native side reports no name.
            FfiConverterOptionalString.lift(it)
        }

    override fun `network`(): Network =
        callWithPointer {
            uniffiRustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_network(
                        it,
                        status,
                    )
            }
        }.let {
            FfiConverterTypeNetwork.lift(it)
        }
}
