/*
 * Wraps a native transaction-output handle. value and address each call a native getter with the
 * handle's pointer and lift the result, a ULong amount and a String address. The address getter
 * also needs the network, because the same output renders differently per network. Clone and free
 * manage the native reference.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

/**
 * An output of a Transaction: the amount it pays and the address it pays to.
 */
open class TxOut : FFIObject, TxOutInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Gets a new native reference to the same output; pointer!! throws if this object holds none.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_txout(pointer!!, status)
        }
    }

    /**
     * An output built from NoPointer has no pointer, so nothing is freed.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_txout(ptr, status)
            }
        }
    }

    /**
     * The address is written in the given network's form.
     */
    override fun `address`(`network`: Network): kotlin.String =
        callWithPointer {
            // The network enum is lowered with FfiConverterTypeNetwork before the native call.
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_txout_address(it,
                    FfiConverterTypeNetwork.lower(`network`), _status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun `value`(): kotlin.ULong =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_txout_value(it, _status)
            }
        }.let {
            // The amount is lifted as an unsigned 64-bit number.
            FfiConverterULong.lift(it)
        }

    companion object
}
