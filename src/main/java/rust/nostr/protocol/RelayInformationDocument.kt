/*
 * Wraps a native relay information document handle, held as a JNA Pointer, and exposes its fields
 * as Kotlin values. Each accessor passes the handle to a native getter through callWithPointer and
 * rustCall. It then lifts the result with an FfiConverter into a nullable String or a nullable
 * list of UShort. Instances come from the companion get or from an existing pointer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

public open class RelayInformationDocument: FFIObject, RelayInformationDocumentInterface {

    public constructor(pointer: Pointer) : super(pointer)
    public constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Asks the native side for another handle to the same object; pointer!! throws
     * NullPointerException when the handle is null.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_relayinformationdocument(pointer!!, status)
        }
    }

    /**
     * With a null pointer the native free call is skipped entirely.
     */
    override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_relayinformationdocument(ptr, status)
            }
        }
    }

    

    /**
     * Null means the native optional held no value; every string getter below repeats this lift
     * pattern.
     */
    override fun `contact`(): String? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_contact(
        it,  status)
}
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    

    override fun `description`(): String? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_description(
        it,  status)
}
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    

    override fun `name`(): String? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_name(
        it,  status)
}
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    

    override fun `pubkey`(): String? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_pubkey(
        it,  status)
}
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    

    override fun `software`(): String? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_software(
        it,  status)
}
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    

    /**
     * An optional sequence is lifted, so null (no list) stays distinct from an empty list.
     */
    override fun `supportedNips`(): List<UShort>? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_supported_nips(
        it,  status)
}
        }.let {
            FfiConverterOptionalSequenceUShort.lift(it)
        }
    

    override fun `version`(): String? =
        callWithPointer() {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_relayinformationdocument_version(
        it,  status)
}
        }.let {
        FfiConverterOptionalString.lift(it)
        }
    


    

    companion object {
        /**
         * Lowers url to a native string and proxy to a native optional, so a null proxy is passed
         * as absent; a native failure goes through NostrException.ErrorHandler instead of yielding
         * an instance.
         */
        fun `get`(`url`: String, `proxy`: String?): RelayInformationDocument {
            return RelayInformationDocument(
    rustCallWithError(NostrException.ErrorHandler) { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_relayinformationdocument_get(
        FfiConverterString.lower(`url`), FfiConverterOptionalString.lower(`proxy`),  status)
})
        }
        
    }
    
}
