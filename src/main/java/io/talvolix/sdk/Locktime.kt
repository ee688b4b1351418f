/*
 * Wraps a native lock-time handle, built either from a raw pointer or through two companion
 * factories for absolute and relative lock times. Each factory lowers its argument, calls the
 * matching native constructor and wraps the returned pointer. Clone and free pass that pointer to
 * native functions.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Locktime : FFIObject, LocktimeInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
         return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_locktime(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr -> rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_locktime(ptr, status)}
        }
    }

    companion object{
        
    /**
     * Both factories share this shape: the Kotlin value is lowered to its FFI form before the
     * native call.
     */
    fun `absolute`(`absolute`: AbsoluteLockTime):Locktime {
            return Locktime(
    rustCall() { status ->
    _UniFFILib.`INSTANCE`.`uniffi_talvolix_sdk_ffi_fn_constructor_locktime_absolute`(
        FfiConverterTypeAbsoluteLockTime.lower(`absolute`),
    status)
}

            )
    }
        
    fun `relative`(`relative`: RelativeLockTime):Locktime {
            return Locktime(
    rustCall() { status ->
    _UniFFILib.`INSTANCE`.`uniffi_talvolix_sdk_ffi_fn_constructor_locktime_relative`(
        FfiConverterTypeRelativeLockTime.lower(`relative`),
    status)
}

            )
    }
        

    }
}
