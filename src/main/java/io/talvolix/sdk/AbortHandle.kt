/*
 * Wraps a native abort handle held as a JNA Pointer and forwards abort requests and status checks
 * to exported native functions. Cloning and freeing the pointer also run as native calls through
 * rustCall.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class AbortHandle: FFIObject, AbortHandleInterface {
	constructor(pointer: Pointer): super(pointer)
	constructor(noPointer: NoPointer): super(noPointer)
	/**
	 * The !! throws NullPointerException before any native call when this wrapper holds no
	 * pointer.
	 */
	override fun uniffiClonePointer(): Pointer {
		return rustCall() { status ->
			_UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_aborthandle(
				this.pointer!!, status
			)
		}
	}
	override fun freeRustArcPtr() {
		// A null pointer makes this a no-op, so no native free call is made.
		this.pointer?.let { ptr ->
			rustCall() { status ->
				_UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_aborthandle(ptr, status)
			}
		}
	}
	
	override fun `abort`() =
		callWithPointer {
	rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_aborthandle_abort(it,
	_status)
}
        }
        
    override fun `isAborted`(): kotlin.Boolean =
		callWithPointer {
	rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_aborthandle_is_aborted(it,
	_status)
}
        }.let {
            // Turns the raw native result into a Kotlin Boolean.
            FfiConverterBoolean.lift(it)
        }
        
    companion object
}
