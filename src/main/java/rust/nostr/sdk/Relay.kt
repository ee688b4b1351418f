/*
 * Wraps a native relay handle kept by FFIObject. Clone and free go to the relay entry points, and
 * url lends the handle through callWithPointer inside rustCall, then lifts the returned buffer
 * into a String.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * A relay of a client's pool, as a handle; it answers only its url.
 */
open class Relay : FFIObject, RelayInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
    return rustCall { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_relay(pointer!!, status)
}
    }

    override fun freeRustArcPtr() {
    pointer?.let { ptr ->
    rustCall { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_relay(ptr, status)
}
    }
    }

    override fun `url`(): String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_url(it, _status)
}
}
    )
        
    }
    

    companion object
}
