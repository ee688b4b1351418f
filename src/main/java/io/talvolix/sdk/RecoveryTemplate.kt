package io.talvolix.sdk

import com.sun.jna.Pointer

/**
 * Recovery Template: threshold of keys that can spend once the locktime has passed
 */
open class RecoveryTemplate : FFIObject, RecoveryTemplateInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Each key is handed over with its own clone, and so is the locktime; the caller keeps its
     * objects.
     */
    constructor(`threshold`: kotlin.ULong, `keys`: List<Descriptor>, `locktime`: Locktime) :
        this(
    rustCall() { _status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_recoverytemplate_new(
            FfiConverterULong.lower(`threshold`),
            FfiConverterSequenceTypeDescriptor.lower(`keys`),
            FfiConverterTypeLocktime.lower(`locktime`),
            _status)
})

    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_recoverytemplate(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_recoverytemplate(ptr, status)
            }
        }
    }

    companion object
}
