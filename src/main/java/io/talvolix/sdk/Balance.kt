/*
 * Wraps a pointer to a native balance object and exposes six amount readings as kotlin.ULong
 * values. Every reading follows the same path: callWithPointer supplies the pointer as `it`,
 * rustCall runs the matching native function with a status argument, and FfiConverterULong.lift
 * turns the raw return into a kotlin.ULong. Releasing and cloning the pointer each go through
 * their own native function.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Balance : FFIObject, BalanceInterface
{

    // Passes the native pointer to the base class, whose `pointer` property the free and clone
    // methods read.
    constructor(pointer: Pointer): super(pointer)

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    constructor(noPointer: NoPointer): super(noPointer)

    // Hands the pointer to the native free function. When `pointer` is null the let block is
    // skipped, so no native call is made.
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_balance(ptr, status)
            }
        }
    }

    // Asks the native side for another pointer to the same object. The !! assertion throws
    // NullPointerException when `pointer` is null.
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_balance(pointer!!, status)
        }
    }

    // `it` is the pointer that callWithPointer hands to the lambda. The status argument is filled
    // in by the native call for rustCall to inspect. The other five getters repeat this pattern
    // and differ only in the native function they call.
    override fun `confirmed`(): kotlin.ULong {
        return FfiConverterULong.lift(
    callWithPointer {
                    rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_balance_confirmed(it, _status)
                    }
                }
        )
    }
    
    

    override fun `immature`(): kotlin.ULong {
        return FfiConverterULong.lift(
    callWithPointer {
                    rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_balance_immature(it, _status)
                    }
                }
        )
    }
    
    

    override fun `spendable`(): kotlin.ULong {
        return FfiConverterULong.lift(
    callWithPointer {
                    rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_balance_spendable(it, _status)
                    }
                }
        )
    }
    
    

    override fun `total`(): kotlin.ULong {
        return FfiConverterULong.lift(
    callWithPointer {
                    rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_balance_total(it, _status)
                    }
                }
        )
    }
    
    

    // The result is lifted as unsigned, so a caller never receives a negative amount.
    override fun `trustedPending`(): kotlin.ULong {
        return FfiConverterULong.lift(
    callWithPointer {
                    rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_balance_trusted_pending(it, _status)
                    }
                }
        )
    }
    
    

    override fun `untrustedPending`(): kotlin.ULong {
        return FfiConverterULong.lift(
    callWithPointer {
                    rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_balance_untrusted_pending(it, _status)
                    }
                }
        )
    }
    
    
    companion object
}
