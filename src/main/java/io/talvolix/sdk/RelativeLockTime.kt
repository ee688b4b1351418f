package io.talvolix.sdk

import com.sun.jna.Pointer

/**
 * A lock time counted in blocks from the confirmation of the output it guards.
 */
open class RelativeLockTime : FFIObject, RelativeLockTimeInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_relativelocktime(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_relativelocktime(ptr, status)
            }
        }
    }

    companion object {

        /**
         * blocks is a UShort, 0 to 65535; it crosses as the 16 bits of a Short.
         */
        fun `fromBlocks`(`blocks`: kotlin.UShort): RelativeLockTime {
            return RelativeLockTime(
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_relativelocktime_from_blocks(FfiConverterUShort.lower(`blocks`), _status)
})
        }
    }
}
