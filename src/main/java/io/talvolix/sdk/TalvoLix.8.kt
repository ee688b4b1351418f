package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId

/**
 * Each instance wraps one native handle. Every method runs through callWithPointer, which passes
 * that handle as "it" to the native function.
 */
open class TalvoLix : FFIObject, TalvoLixInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    companion object {
        // Creates a new store from a fresh mnemonic of wordCount words. A null passphrase is
        // lowered as an absent optional. On a native error, TalvoLixException is thrown and no
        // instance is built.
        fun generate(
            basePath: `String`, 
            name: `String`, 
            password: `String`, 
            confirmPassword: `String`, 
            wordCount: WordCount, 
            passphrase: `String`?, 
            network: Network): TalvoLix = TalvoLix(rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_generate(
        FfiConverterString.lower(basePath), FfiConverterString.lower(name), FfiConverterString.lower(password), FfiConverterString.lower(confirmPassword), FfiConverterTypeWordCount.lower(wordCount), FfiConverterOptionalString.lower(passphrase), FfiConverterTypeNetwork.lower(network),_status)
})
        // Unlike generate and restore, opening takes no confirmPassword.
        fun open(
            basePath: `String`, 
            name: `String`, 
            password: `String`, 
            network: Network): TalvoLix = TalvoLix(rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_open(
        FfiConverterString.lower(basePath), FfiConverterString.lower(name), FfiConverterString.lower(password), FfiConverterTypeNetwork.lower(network),_status)
})
        // Same as generate, but uses the caller's mnemonic string instead of making one.
        fun restore(
            basePath: `String`, 
            name: `String`, 
            password: `String`, 
            confirmPassword: `String`, 
            mnemonic: `String`, 
            passphrase: `String`?, 
            network: Network): TalvoLix = TalvoLix(rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_restore(
        FfiConverterString.lower(basePath), FfiConverterString.lower(name), FfiConverterString.lower(password), FfiConverterString.lower(confirmPassword), FfiConverterString.lower(mnemonic), FfiConverterOptionalString.lower(passphrase), FfiConverterTypeNetwork.lower(network),_status)
})
    }

    @Throws(TalvoLixException::class)override 
    fun shutdown() =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_shutdown(it, _status)
}
}

    @Throws(TalvoLixException::class)override 
    fun signerOffering(
        signer: Signer, 
        offering: SignerOffering): EventId =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_signer_offering(
        it, FfiConverterTypeSigner.lower(signer), FfiConverterTypeSignerOffering.lower(offering),_status)
}
}.let {
            // The native result is turned into the EventId type from rust.nostr.protocol.
            FfiConverterTypeEventId.lift(it)
        }

    
    override fun talvolixSignerExists(): Boolean =
        callWithPointer {
    // rustCall has no error handler here, so this method declares no TalvoLixException. The
    // same holds for start.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_talvolix_signer_exists(it, _status)
}
}.let {
            FfiConverterBoolean.lift(it)
        }

    
    @Throws(TalvoLixException::class)override 
    fun spend(
        policyId: EventId, 
        toAddress: `String`, 
        amount: Amount, 
        description: `String`, 
        targetBlocks: UByte, 
        utxos: List<OutPoint>?, 
        policyPath: Map<`String`, List<ULong>>?, 
        skipFrozenUtxos: `Boolean`) =
        callWithPointer {
    // Arguments must follow the native signature's order, with _status last. A null utxos or
    // policyPath is lowered as an absent optional.
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_spend(
        it, FfiConverterTypeEventId.lower(policyId), FfiConverterString.lower(toAddress), FfiConverterTypeAmount.lower(amount), FfiConverterString.lower(description), FfiConverterUByte.lower(targetBlocks), FfiConverterOptionalSequenceTypeOutPoint.lower(utxos), FfiConverterOptionalMapStringSequenceULong.lower(policyPath), FfiConverterBoolean.lower(skipFrozenUtxos),_status)
}
}.let {
            // The method has no declared return type, so it returns whatever this lift produces.
            FfiConverterTypeGetProposal.lift(it)
        }

    
    override fun start() =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_start(it, _status)
}
}

    @Throws(TalvoLixException::class)override 
    fun stop() =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_stop(it, _status)
}
}

    @Throws(TalvoLixException::class)override 
    fun wipe(password: `String`) =
        callWithPointer {
    rustCallWithError(TalvoLixException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_wipe(
        it, FfiConverterString.lower(password),_status)
}
}

}
