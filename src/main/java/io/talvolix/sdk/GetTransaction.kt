/*
 * Wraps a native transaction handle held as a JNA Pointer and exposes its label, details,
 * block-explorer string and policy id. Each getter runs the matching exported function through
 * callWithPointer and rustCall, then turns the raw result into a Kotlin value with a converter's
 * lift. Cloning and freeing go through the same pointer.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId

open class GetTransaction : FFIObject, GetTransactionInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Asks the native library for a second reference to the same object; the !! throws
     * NullPointerException if this wrapper holds no pointer.
     */
    override fun uniffiClonePointer(): Pointer {
         return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_gettransaction(pointer!!, status)
        }
    }

    /**
     * The ?.let skips the native free call when no pointer is held, so a wrapper built without one
     * frees nothing.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr -> rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_gettransaction(ptr, status)}
        }
    }

    // Interface implementation for label
    override fun label(): String? {
            // FfiConverterOptionalString.lift gives null for an absent value, so callers must
            // handle a missing label.
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.`INSTANCE`.`uniffi_talvolix_sdk_ffi_fn_method_gettransaction_label`(
        it,
        _status,
        )
    }
    }

            )
    }
        

    // Interface implementation for tx
    override fun tx(): TransactionDetails {
            return FfiConverterTypeTransactionDetails.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.`INSTANCE`.`uniffi_talvolix_sdk_ffi_fn_method_gettransaction_tx`(
        it,
        _status,
        )
    }
    }

            )
    }
        

    // Interface implementation for blockExplorer
    override fun blockExplorer(): String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.`INSTANCE`.`uniffi_talvolix_sdk_ffi_fn_method_gettransaction_block_explorer`(
        it,
        _status,
        )
    }
    }

            )
    }
        

    // Interface implementation for policyId
    override fun policyId(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.`INSTANCE`.`uniffi_talvolix_sdk_ffi_fn_method_gettransaction_policy_id`(
        it,
        _status,
        )
    }
    }

            )
    }

    companion object
}
