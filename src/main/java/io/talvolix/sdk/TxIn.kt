package io.talvolix.sdk

import com.sun.jna.Pointer

open class TxIn: FFIObject, TxInInterface
{

    constructor(pointer: Pointer): super(pointer)

    /**
     * This constructor can be used to instantiate a fake object. Only used for tests. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer): super(noPointer)

    // A NoPointer test object has a null pointer, so nothing is sent to Rust to free.
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_txin(ptr, status)
            }
        }
    }

    // Fails with NullPointerException on NoPointer instances, since there is no Rust handle to
    // clone.
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_txin(pointer!!, status)
        }
    }

    override fun `previousOutput`(): OutPoint {
        return FfiConverterTypeOutPoint.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_txin_previous_output(it,  _status)
}
}
)
    }
    

    companion object
}
