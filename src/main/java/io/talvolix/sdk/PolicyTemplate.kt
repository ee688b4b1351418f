/*
 * Wraps a native policy-template handle held as a JNA Pointer. Each companion factory lowers its
 * Kotlin arguments through FfiConverter objects, calls the matching native constructor inside
 * rustCall, and wraps the Pointer it returns in a new PolicyTemplate. uniffiClonePointer asks the
 * native side for a new copy of the handle, and freeRustArcPtr releases the handle when one is
 * held.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

/**
 * Policy Template
 */
open class PolicyTemplate: FFIObject, PolicyTemplateInterface {
    constructor(pointer: Pointer): super(pointer)
    constructor(noPointer: NoPointer): super(noPointer)

    /**
     * The !! assertion throws a NullPointerException when pointer is null, before any native call
     * is made.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_policytemplate(pointer!!, status)
        }
    }

    /**
     * When pointer is null, this does nothing, so the native free function is never called without
     * a handle.
     */
    override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_policytemplate(ptr, status)
            }
        }
    }

    

    companion object {
        
        /**
         * decaying and multisig take a whole Descriptor list, lowered as a sequence, where hold
         * and recovery take a single key.
         */
        fun `decaying`(`startThreshold`: ULong, `keys`: List<Descriptor>, `time`: DecayingTime): PolicyTemplate {
            return PolicyTemplate(rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_decaying(FfiConverterULong.lower(`startThreshold`),FfiConverterSequenceTypeDescriptor.lower(`keys`),FfiConverterTypeDecayingTime.lower(`time`),_status)
})
        }
    
        
        fun `hold`(`myKey`: Descriptor, `locktime`: Locktime): PolicyTemplate {
            return PolicyTemplate(rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_hold(FfiConverterTypeDescriptor.lower(`myKey`),FfiConverterTypeLocktime.lower(`locktime`),_status)
})
        }
    
        
        fun `multisig`(`threshold`: ULong, `keys`: List<Descriptor>): PolicyTemplate {
            return PolicyTemplate(rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_multisig(FfiConverterULong.lower(`threshold`),FfiConverterSequenceTypeDescriptor.lower(`keys`),_status)
})
        }
    
        
        fun `recovery`(`myKey`: Descriptor, `recovery`: RecoveryTemplate): PolicyTemplate {
            return PolicyTemplate(rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_recovery(FfiConverterTypeDescriptor.lower(`myKey`),FfiConverterTypeRecoveryTemplate.lower(`recovery`),_status)
})
        }
    
        
    }

    
}
