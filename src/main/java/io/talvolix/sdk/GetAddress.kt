package io.talvolix.sdk

import com.sun.jna.Pointer

/**
 * An address of a policy, as getAddress and getLastUnusedAddress hand it out, with the label the
 * address carries, if any.
 */
open class GetAddress : FFIObject, GetAddressInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getaddress(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getaddress(ptr, status)
            }
        }
    }

    override fun `address`(): kotlin.String =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getaddress_address(it, _status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun `label`(): kotlin.String? =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getaddress_label(it, _status)
            }
        }.let {
            // An address with no label comes back as null.
            FfiConverterOptionalString.lift(it)
        }

    companion object
}
