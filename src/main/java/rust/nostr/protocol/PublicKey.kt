/*
 * Wraps a native public key held behind a JNA pointer, with text conversions and factory functions
 * that call into the native library through _UniFFILib.INSTANCE. Factories lower their Kotlin
 * argument, run a native constructor and wrap the returned pointer in a new PublicKey. Instance
 * methods pass the held pointer through callWithPointer to a native function and turn the result
 * into a String with FfiConverterString.lift.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

open class PublicKey: FFIObject, PublicKeyInterface
{

    constructor(pointer: Pointer): super(pointer)

    /**
     * Creates an object that has no connected Rust object.
     */
    constructor(noPointer: NoPointer): super(noPointer)

    /**
     * Return a cloned pointer to the underlying Rust object.
     */
    override fun uniffiClonePointer(): Pointer {
        // The !! throws NullPointerException when pointer is null, before any native call is made.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_publickey(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        // The ?.let skips the native free when pointer is null, so an instance without a native
        // object has nothing to release.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_publickey(ptr, status)
            }
        }
    }


    // Runs under rustCallWithError with NostrException.ErrorHandler, so a native failure surfaces
    // as the NostrException that @Throws declares.
    @Throws(NostrException::class)override fun `toBech32`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCallWithError(NostrException.ErrorHandler) { status -> _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_publickey_to_bech32(it, status)
    }
    }
    )
    }
    
    // Uses plain rustCall with no error handler, unlike toBech32 and toNostrUri, so no
    // NostrException is declared here.
    override fun `toHex`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_publickey_to_hex(it, status)
}
    }
    )
    }
    
    @Throws(NostrException::class)override fun `toNostrUri`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCallWithError(NostrException.ErrorHandler) { status -> _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_publickey_to_nostr_uri(it, status)
    }
    }
    )
    }
    

    
    companion object {
        
    /**
     * Each factory lowers its argument, runs the native constructor under
     * NostrException.ErrorHandler and wraps the returned pointer with the Pointer constructor; a
     * native error goes through that handler instead of producing an instance.
     */
    fun `fromBech32`(`pk`: kotlin.String): PublicKey {
            return PublicKey(
    rustCallWithError(NostrException.ErrorHandler) { status -> _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_publickey_from_bech32(FfiConverterString.lower(`pk`), status)
}
    )
    }
    
        
    fun `fromBytes`(`bytes`: kotlin.ByteArray): PublicKey {
            return PublicKey(
    rustCallWithError(NostrException.ErrorHandler) { status -> _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_publickey_from_bytes(FfiConverterByteArray.lower(`bytes`), status)
}
    )
    }
    
        
    fun `fromHex`(`hex`: kotlin.String): PublicKey {
            return PublicKey(
    rustCallWithError(NostrException.ErrorHandler) { status -> _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_publickey_from_hex(FfiConverterString.lower(`hex`), status)
}
    )
    }
    
        
    fun `fromNostrUri`(`uri`: kotlin.String): PublicKey {
            return PublicKey(
    rustCallWithError(NostrException.ErrorHandler) { status -> _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_publickey_from_nostr_uri(FfiConverterString.lower(`uri`), status)
}
    )
    }
    
        
    }
    
}
