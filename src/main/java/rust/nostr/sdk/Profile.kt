/*
 * Wraps a native profile handle kept by FFIObject. Clone and free go to the profile entry points
 * of _UniFFILib, and publicKey lends the handle through callWithPointer inside rustCall, then
 * lifts the returned pointer into a PublicKey.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.PublicKey

/**
 * A profile as a handle; it answers only its public key.
 */
open class Profile : FFIObject, ProfileInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
    return rustCall { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_profile(pointer!!, status)
}
    }

    /**
     * Does nothing when pointer is null, so no native free is issued without a handle.
     */
    override fun freeRustArcPtr() {
    pointer?.let { ptr ->
    rustCall { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_profile(ptr, status)
}
    }
    }

    override fun `publicKey`(): PublicKey {
            return FfiConverterTypePublicKey.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_profile_public_key(it, _status)
}
}
    )
        
    }
    

    companion object
}
