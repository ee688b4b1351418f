/*
 * Wraps a native policy object reached through a JNA Pointer and exposes its queries as Kotlin
 * methods. Each method runs a native function inside rustCall or rustCallWithError, passing the
 * handle from callWithPointer plus a status argument, and turns the result into a Kotlin value
 * with the matching FfiConverter lift. Arguments such as signers are converted the other way with
 * lower before the call. Cloning and freeing of the handle go through the two FFIObject overrides.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Policy : FFIObject, PolicyInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * @suppress
     */
    constructor(noPointer: NoPointer) : super(noPointer)




    /**
     * Uses pointer!!, so a call made once pointer is null throws a NullPointerException rather
     * than passing null to the native clone function.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_policy(pointer!!, status)
        }
    }

    /**
     * When pointer is null, nothing is freed and no native call is made.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_policy(ptr, status)
            }
        }
    }

    
    /**
     * Calls through rustCall declare no checked error, unlike those through
     * rustCallWithError(TalvoLixException).
     */
    override fun `description`(): String {
        return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_description(it,  _status)
}
    }
    )
    }
    
    override fun `descriptor`(): String {
        return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_descriptor(it,  _status)
}
    }
    )
    }
    
    /**
     * A null return comes from the optional converter lifting an absent native value, not from an
     * exception.
     */
    @Throws(TalvoLixException::class)
    override fun `getPolicyPathFromSigner`(`signer`: Signer): PolicyPathSelector? {
        return FfiConverterOptionalTypePolicyPathSelector.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_get_policy_path_from_signer(it, FfiConverterTypeSigner.lower(`signer`),  _status)
}
    }
    )
    }
    
    /**
     * Unlike getPolicyPathFromSigner, the result is not optional: the whole signer list is lowered
     * into one sequence argument and a single PolicyPath is lifted back.
     */
    @Throws(TalvoLixException::class)
    override fun `getPolicyPathsFromSigners`(`signers`: List<Signer>): PolicyPath {
        return FfiConverterTypePolicyPath.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_get_policy_paths_from_signers(it, FfiConverterSequenceTypeSigner.lower(`signers`),  _status)
}
    }
    )
    }
    
    override fun `hasTimelock`(): Boolean {
        return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_has_timelock(it,  _status)
}
    }
    )
    }
    
    override fun `name`(): String {
        return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_name(it,  _status)
}
    }
    )
    }
    
    @Throws(TalvoLixException::class)
    override fun `satisfiableItem`(): String {
        return FfiConverterString.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_satisfiable_item(it,  _status)
}
    }
    )
    }
    
    /**
     * The same sequence converter lowers the input list and lifts the result, so both sides share
     * one form for List<Signer>.
     */
    @Throws(TalvoLixException::class)
    override fun `searchUsedSigners`(`signers`: List<Signer>): List<Signer> {
        return FfiConverterSequenceTypeSigner.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_search_used_signers(it, FfiConverterSequenceTypeSigner.lower(`signers`),  _status)
}
    }
    )
    }
    
    /**
     * The map itself may be null; when present, each String key maps to a list of Strings.
     */
    @Throws(TalvoLixException::class)
    override fun `selectableConditions`(): Map<String, List<String>>? {
        return FfiConverterOptionalMapStringSequenceString.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_selectable_conditions(it,  _status)
}
    }
    )
    }
    
    @Throws(TalvoLixException::class)
    override fun `templateMatch`(): PolicyTemplateType? {
        return FfiConverterOptionalTypePolicyTemplateType.lift(
    callWithPointer {
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_policy_template_match(it,  _status)
}
    }
    )
    }
    

    
    companion object

}
