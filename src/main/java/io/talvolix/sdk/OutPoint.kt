package io.talvolix.sdk

import com.sun.jna.Pointer

open class OutPoint : FFIObject, OutPointInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * @param noPointer Placeholder value so we can have a constructor separate from the default empty one that
     *   may be implemented for classes extending [FFIObject].
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Asks the native side for another handle to the same object; the `!!` throws when this
     * instance was made with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_outpoint(pointer!!, status)
        }
    }

    /**
     * A NoPointer instance has no handle, so nothing is freed for it.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_outpoint(ptr, status)
            }
        }
    }

    override fun txid(): kotlin.String =
        callWithPointer {
    rustCall { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_outpoint_txid(it, status)
}
    }.let {
        FfiConverterString.lift(it)
    }
    

    /**
     * vout is unsigned, so it never comes back negative.
     */
    override fun `vout`(): kotlin.UInt =
        callWithPointer {
    rustCall { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_outpoint_vout(it, status)
}
    }.let {
        FfiConverterUInt.lift(it)
    }
    

    
    companion object
}
