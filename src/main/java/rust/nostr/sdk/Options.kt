/*
 * Wraps a native options handle in a chainable Kotlin API. Each setter converts its argument with
 * an FfiConverter and passes it, with the current handle from callWithPointer, to the matching
 * native function inside rustCall. FfiConverterTypeOptions then lifts the handle that call returns
 * into the Options the setter returns, so calls chain by using each returned Options. The
 * FFIObject base holds the native pointer: uniffiClonePointer gets a cloned handle from the native
 * side, and freeRustArcPtr releases it.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.time.Duration

open class Options : FFIObject, OptionsInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)
    /**
     * The no-argument constructor gets a handle from the native constructor and hands it to the
     * Pointer constructor, so every Options built this way starts with a native object behind it.
     */
    constructor() : this(
    rustCall { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_options_new(_status)
}
    )

    /**
     * Uses pointer!!, so calling this once pointer is null throws NullPointerException before any
     * native call is made.
     */
    override fun uniffiClonePointer(): Pointer {
    return rustCall { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_options(pointer!!, status)
}
    }

    /**
     * The safe call skips the native free entirely when pointer is null.
     */
    override fun freeRustArcPtr() {
    pointer?.let { ptr ->
    rustCall { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_options(ptr, status)
}
    }
    }

    /**
     * UByte keeps the value within 0..255 before FfiConverterUByte lowers it.
     */
    override fun difficulty(`difficulty`: UByte): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_difficulty(it,
            FfiConverterUByte.lower(`difficulty`),_status)
}
}
    )
        
    }
    

    /**
     * FfiConverterOptionalDuration lowers a null Duration as an absent value, which is not the
     * same as passing Duration.ZERO.
     */
    override fun nip46Timeout(`nip46Timeout`: Duration?): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_nip46_timeout(it,
            FfiConverterOptionalDuration.lower(`nip46Timeout`),_status)
}
}
    )
        
    }
    

    /**
     * Like difficulty, the UByte parameter keeps the chunk size within 0..255.
     */
    override fun reqFiltersChunkSize(`reqFiltersChunkSize`: UByte): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_req_filters_chunk_size(it,
            FfiConverterUByte.lower(`reqFiltersChunkSize`),_status)
}
}
    )
        
    }
    

    override fun sendTimeout(`sendTimeout`: Duration?): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_send_timeout(it,
            FfiConverterOptionalDuration.lower(`sendTimeout`),_status)
}
}
    )
        
    }
    

    override fun skipDisconnectedRelays(`skip`: kotlin.Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_skip_disconnected_relays(it,
            FfiConverterBoolean.lower(`skip`),_status)
}
}
    )
        
    }
    

    /**
     * Unlike sendTimeout and nip46Timeout, this setter takes a non-null Duration and lowers it
     * with FfiConverterDuration.
     */
    override fun timeout(`timeout`: Duration): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_timeout(it,
            FfiConverterDuration.lower(`timeout`),_status)
}
}
    )
        
    }
    

    override fun waitForConnection(`wait`: kotlin.Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_wait_for_connection(it,
            FfiConverterBoolean.lower(`wait`),_status)
}
}
    )
        
    }
    

    override fun waitForSend(`wait`: kotlin.Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_wait_for_send(it,
            FfiConverterBoolean.lower(`wait`),_status)
}
}
    )
        
    }
    

    override fun waitForSubscription(`wait`: kotlin.Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    rustCall { _status -> _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_wait_for_subscription(it,
            FfiConverterBoolean.lower(`wait`),_status)
}
}
    )
        
    }
    

    /**
     * This companion object is empty. It gives callers a place to attach extension members, for
     * example Options.Companion functions.
     */
    companion object
}
