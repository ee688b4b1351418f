/*
 * Wraps a native lock-time object behind a JNA Pointer. The companion factories pass an unsigned
 * height or timestamp to native constructors and may throw TalvoLixException. Cloning and freeing
 * forward the current pointer to native calls.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class AbsoluteLockTime: FFIObject, AbsoluteLockTimeInterface {
	constructor(pointer: Pointer): super(pointer)
	constructor(noPointer: NoPointer): super(noPointer)
	/**
	 * Asks the native side for a new pointer to the same object. The !! throws if no pointer is
	 * held.
	 */
	override fun uniffiClonePointer(): Pointer {
		return rustCall() { status ->
			_UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_absolutelocktime(
				this.pointer!!, status
			)
		}
	}
	override fun freeRustArcPtr() {
		// Skips the native free entirely when the pointer is null.
		this.pointer?.let { ptr ->
			rustCall() { status ->
				_UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_absolutelocktime(ptr, status)
			}
		}
	}
	
	companion object {
		
            /**
             * Throws TalvoLixException if the native side reports an error for this height. On
             * success, the returned pointer becomes a new AbsoluteLockTime.
             */
            @Throws(TalvoLixException::class) fun `fromHeight`(`height`: kotlin.UInt): AbsoluteLockTime {
            return AbsoluteLockTime(
			rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_absolutelocktime_from_height( FfiConverterUInt.lower(`height`), _status)
})
            }
            
        
            /**
             * This follows the same path as fromHeight: the UInt is lowered through
             * FfiConverterUInt, and an error status raises TalvoLixException instead of building
             * the object.
             */
            @Throws(TalvoLixException::class) fun `fromTimestamp`(`timestamp`: kotlin.UInt): AbsoluteLockTime {
            return AbsoluteLockTime(
			rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_absolutelocktime_from_timestamp( FfiConverterUInt.lower(`timestamp`), _status)
})
            }
	}
}
