/*
 * Wraps a native shared-signer handle so Kotlin can read its descriptor and fingerprint. Each
 * method passes the handle that callWithPointer supplies as it, together with a status, to a
 * native function. It then lifts the raw result into a Kotlin value through an Ffi converter.
 * freeRustArcPtr and uniffiClonePointer override the FFIObject hooks that release and duplicate
 * that handle.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class SharedSigner : FFIObject, SharedSignerInterface {

    constructor(pointer: Pointer): super(pointer)

    constructor(noPointer: NoPointer): super(noPointer)

    override protected fun freeRustArcPtr() {
        // When pointer is null the let block is skipped and no native free call is made.
        this.pointer?.let { ptr ->
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_sharedsigner(ptr, status)
            }
        }
    }

    override fun uniffiClonePointer(): Pointer {
        // Requires a non-null pointer, because the !! throws before the native clone is reached.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_sharedsigner(pointer!!, status)
        }
    }

    
    /**
     * Errors reported through the call status are raised as TalvoLixException, matching the
     * declared throw.
     */
    @Throws(TalvoLixException::class)override fun `descriptor`(): Descriptor {
            return FfiConverterTypeDescriptor.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_sharedsigner_descriptor(it,  _status)
}
    }
    )
    }
    
    
    /**
     * Uses rustCall rather than rustCallWithError, so no TalvoLixException is declared for this
     * method.
     */
    override fun `fingerprint`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_sharedsigner_fingerprint(it,  _status)
}
    }
    )
    }
    
    
    

    
    companion object
    
}
