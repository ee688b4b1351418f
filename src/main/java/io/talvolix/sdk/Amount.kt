/*
 * Wraps a native amount object behind a JNA Pointer. Companion factories build one from an
 * unsigned 64-bit value or from the native maximum. Clone and free hand the pointer to native
 * calls.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Amount: FFIObject, AmountInterface {
	constructor(pointer: Pointer): super(pointer)
	constructor(noPointer: NoPointer): super(noPointer)
	/**
	 * The !! throws NullPointerException if this wrapper holds no pointer, before the native clone
	 * runs.
	 */
	override fun uniffiClonePointer(): Pointer {
		return rustCall() { status ->
			_UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_amount(
				this.pointer!!, status
			)
		}
	}
	override fun freeRustArcPtr() {
		// A null pointer skips the native free call.
		this.pointer?.let { ptr ->
			rustCall() { status ->
				_UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_amount(ptr, status)
			}
		}
	}
	
	companion object {
		
            /**
             * Uses plain rustCall, so no TalvoLixException is declared. Taking a ULong keeps
             * the amount non-negative.
             */
            fun `custom`(`amount`: kotlin.ULong): Amount {
            return Amount(
			rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_amount_custom( FfiConverterULong.lower(`amount`), _status)
})
            }
            
        
            /**
             * Takes no input, so the native side alone supplies the value. As with custom, no
             * checked exception is declared.
             */
            fun `max`(): Amount {
            return Amount(
			rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_amount_max(_status)
})
            }
	}
}
