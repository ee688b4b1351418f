/*
 * Wraps a native UTXO handle held as a JNA pointer. Each query lends that pointer to a native call
 * run through rustCall with a status argument, then turns the raw result into a Kotlin value with
 * a matching FfiConverter. Cloning and freeing go to their own native functions.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Utxo : FFIObject, UtxoInterface {

    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * The !! makes this throw NullPointerException when no pointer is held, instead of passing
     * null to native code.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_utxo(pointer!!, status)
        }
    }

    /**
     * When pointer is null, no native free call is made.
     */
    protected override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_utxo(ptr, status)
            }
        }
    }

    override fun isSpent(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_utxo_is_spent(
        it,  _status)
}
    })
    }
    


    /**
     * A missing label is lifted to null.
     */
    override fun label(): kotlin.String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_utxo_label(
        it,  _status)
}
    })
    }
    


    override fun outpoint(): OutPoint {
            return FfiConverterTypeOutPoint.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_utxo_outpoint(
        it,  _status)
}
    })
    }
    


    /**
     * Lifted as an unsigned 64-bit value.
     */
    override fun value(): kotlin.ULong {
            return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_utxo_value(
        it,  _status)
}
    })
    }
    

    

    companion object
}
