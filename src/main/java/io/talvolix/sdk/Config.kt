/*
 * Wraps a native config handle so Kotlin code can read, change and save the block explorer URL and
 * Electrum endpoint. Each method borrows the handle through callWithPointer, runs the native
 * function inside rustCall or rustCallWithError, and converts strings with FfiConverterString.
 * Clone and free override the FFIObject handle hooks.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

public open class Config: FFIObject, ConfigInterface {
    internal constructor(pointer: Pointer) : super(pointer)
    internal constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Passes the current handle to the native clone. `!!` throws NullPointerException for an
     * instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_config(pointer!!, status)
        }
    }

    /**
     * A null pointer skips the native free call.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_config(ptr, status)
            }
        }
    }

    /**
     * Native failures come back as TalvoLixException. On success the returned buffer is lifted
     * into a String.
     */
    @Throws(TalvoLixException::class)
    override fun `blockExplorer`(): String {
        return FfiConverterString.lift(
            callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_config_block_explorer(
        it, _status)
}
    }
        )
    }

    /**
     * Same path as blockExplorer: native failures surface as TalvoLixException, and the result is
     * lifted into a String.
     */
    @Throws(TalvoLixException::class)
    override fun `electrumEndpoint`(): String {
        return FfiConverterString.lift(
            callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_config_electrum_endpoint(
        it, _status)
}
    }
        )
    }

    /**
     * Nothing is lifted; only the native error status matters, and it surfaces as
     * TalvoLixException.
     */
    @Throws(TalvoLixException::class)
    override fun `save`()=
        callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_config_save(
        it, _status)
}
    }
        
    

    /**
     * The url is lowered into a native string before the call, and a rejection comes back as
     * TalvoLixException.
     */
    @Throws(TalvoLixException::class)
    override fun `setBlockExplorer`(`url`: String)=
        callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_config_set_block_explorer(
        it,  FfiConverterString.lower(`url`),_status)
}
    }
        
    

    /**
     * Uses rustCall, so unlike setBlockExplorer it has no TalvoLixException path.
     */
    override fun `setElectrumEndpoint`(`endpoint`: String)=
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_config_set_electrum_endpoint(
        it,  FfiConverterString.lower(`endpoint`),_status)
}
    }
        
    

    companion object
}
