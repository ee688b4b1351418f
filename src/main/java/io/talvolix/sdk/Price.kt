package io.talvolix.sdk

import com.sun.jna.Pointer

open class Price : PriceInterface, FFIObject {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * A failure the Rust constructor reports is raised as TalvoLixException, so no Price is
     * built around a bad pointer.
     */
    constructor(amount: ULong, currency: String) :
        this(
            // Convert arguments from calling language- to Rust-side.
            rustCallWithError(TalvoLixException) { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_price_new(
                    FfiConverterULong.lower(amount),
                    FfiConverterString.lower(currency),
                    status
                )
            }
        )

    override protected fun freeRustArcPtr() {
        // Nothing to release once the pointer is gone.
        this.pointer?.let { ptr ->
            rustCall(
                { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_price(ptr, status)
                }
            )
        }
    }

    
    /**
     * Gives a second handle to the same Rust object; pointer!! throws NullPointerException for
     * an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_price(pointer!!, status)
        }
    }

    /**
     * The ULong crosses the FFI boundary and is rebuilt here by FfiConverterULong.
     */
    override fun amount(): ULong {
            return FfiConverterULong.lift(
        callWithPointer {
    rustCall(
        { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_price_amount(
        it, 
        _status)
}
    )
}
    )
    }
    

    /**
     * Each call fetches the currency string from Rust again.
     */
    override fun currency(): String {
            return FfiConverterString.lift(
        callWithPointer {
    rustCall(
        { _status -> 
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_price_currency(
        it, 
        _status)
}
    )
}
    )
    }
    
    companion object

}
