/*
 * Wraps a native signer handle and exposes its descriptor, display text, fingerprint, name and
 * signer type to Kotlin. Every accessor follows one pattern: callWithPointer supplies the handle
 * as it, and a native function fills in a status. An Ffi converter then lifts the raw return into
 * a Kotlin value. The FFIObject hooks freeRustArcPtr and uniffiClonePointer release and duplicate
 * the handle.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Signer : FFIObject, SignerInterface {

    constructor(pointer: Pointer): super(pointer)

    constructor(noPointer: NoPointer): super(noPointer)

    override protected fun freeRustArcPtr() {
        // A null pointer skips the let block, so no native free call is made.
        this.pointer?.let { ptr ->
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_signer(ptr, status)
            }
        }
    }

    override fun uniffiClonePointer(): Pointer {
        // The !! requires a live pointer, and a null one throws before the native clone runs.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_signer(pointer!!, status)
        }
    }

    
    /**
     * The only method in this class whose status errors surface as TalvoLixException.
     */
    @Throws(TalvoLixException::class)override fun `descriptor`(): Descriptor {
            return FfiConverterTypeDescriptor.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_signer_descriptor(it,  _status)
}
    }
    )
    }
    
    
    override fun `display`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_signer_display(it,  _status)
}
    }
    )
    }
    
    
    override fun `fingerprint`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_signer_fingerprint(it,  _status)
}
    }
    )
    }
    
    
    override fun `name`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_signer_name(it,  _status)
}
    }
    )
    }
    
    
    override fun `signerType`(): SignerType {
            // The raw return goes through the SignerType converter rather than the string
            // converter that display, fingerprint and name use.
            return FfiConverterTypeSignerType.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_signer_signer_type(it,  _status)
}
    }
    )
    }
    
    
    

    
    companion object
    
}
