package io.talvolix.sdk

import com.sun.jna.Pointer

public open class Descriptor: FFIObject, DescriptorInterface {
    internal constructor(pointer: Pointer) : super(pointer)
    internal constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_descriptor(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_descriptor(ptr, status)
            }
        }
    }


    /**
     * Uses rustCall, so unlike parse it has no TalvoLixException error path.
     */
    override fun `toStr`(): String {
        return FfiConverterString.lift(
            callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_descriptor_to_str(
        it, _status)
}
    }
        )
    }

    
    companion object {
        

        /**
         * Text that does not parse is raised through rustCallWithError as TalvoLixException.
         * Otherwise the returned pointer becomes a new Descriptor.
         */
        public fun `parse`(`descriptor`: String): Descriptor {
            return Descriptor(
        rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_descriptor_parse(
        FfiConverterString.lower(`descriptor`),_status)
})
        }
        
    }

    
}
