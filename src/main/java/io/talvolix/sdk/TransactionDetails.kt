/*
 * Wraps a native Rust transaction-details object held by pointer and exposes its fields as Kotlin
 * values. Each accessor follows the same path: callWithPointer hands the current pointer in as it,
 * rustCall passes a status slot to the matching native function, and an FfiConverter lifts the raw
 * result into a Kotlin type. freeRustArcPtr and uniffiClonePointer release and duplicate the
 * native handle.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class TransactionDetails: FFIObject, TransactionDetailsInterface
{

    constructor(pointer: Pointer): super(pointer)

    /**
     * This constructor can be used to instantiate a fake object. Only used for tests. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer): super(noPointer)

    // Skips the native free when pointer is null, as it is for an instance built from NoPointer.
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_transactiondetails(ptr, status)
            }
        }
    }

    // The !! throws NullPointerException when pointer is null, so cloning a NoPointer instance
    // fails before any native call is made.
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_transactiondetails(pointer!!, status)
        }
    }

    // The optional converter yields null when the native side reports no block time.
    override fun `confirmationTime`(): BlockTime? {
        return FfiConverterOptionalTypeBlockTime.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_confirmation_time(it,  _status)
}
}
)
    }
    

    override fun `fee`(): ULong? {
        return FfiConverterOptionalULong.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_fee(it,  _status)
}
}
)
    }
    

    override fun `received`(): ULong {
        return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_received(it,  _status)
}
}
)
    }
    

    override fun `sent`(): ULong {
        return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_sent(it,  _status)
}
}
)
    }
    

    // This is a signed Long, unlike the unsigned sent and received, so the result can be negative.
    override fun `total`(): Long {
        return FfiConverterLong.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_total(it,  _status)
}
}
)
    }
    

    // The lifted value is a Transaction object built from what the native function returns.
    override fun `transaction`(): Transaction {
        return FfiConverterTypeTransaction.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_transaction(it,  _status)
}
}
)
    }
    

    override fun `txid`(): String {
        return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_txid(it,  _status)
}
}
)
    }
    

    companion object
}
