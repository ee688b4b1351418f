/*
 * Wraps a native decaying-time handle built from Locktime values through the companion
 * constructors. Each constructor lowers its argument, calls the native constructor inside rustCall
 * and wraps the returned pointer in a new DecayingTime. Clone and free follow the same handle
 * pattern as Config.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

public open class DecayingTime: FFIObject, DecayingTimeInterface {
    internal constructor(pointer: Pointer) : super(pointer)
    internal constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_decayingtime(pointer!!, status)
        }
    }

    /**
     * A null pointer skips the native free call.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_decayingtime(ptr, status)
            }
        }
    }

    
    companion object {
        

        /**
         * The whole list is lowered as one sequence and sent in a single call. This uses rustCall,
         * not rustCallWithError(TalvoLixException).
         */
        public fun `multiple`(`locktimes`: List<Locktime>): DecayingTime = DecayingTime(
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_decayingtime_multiple(
        FfiConverterSequenceTypeLocktime.lower(`locktimes`),_status)
})
    
    
    /**
     * Lowers one Locktime with FfiConverterTypeLocktime instead of as a sequence. Like multiple,
     * it has no TalvoLixException path.
     */
    public fun `single`(`locktime`: Locktime): DecayingTime = DecayingTime(
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_decayingtime_single(
        FfiConverterTypeLocktime.lower(`locktime`),_status)
})
    
}
}
