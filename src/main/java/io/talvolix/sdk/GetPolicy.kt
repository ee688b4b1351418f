/*
 * Wraps a native policy object held by pointer and reads its balance, last sync time, policy and
 * policy id from native code. Each getter goes through callWithPointer, which supplies the pointer
 * as `it`. Inside that, rustCall supplies a status, and both go to one matching `_UniFFILib`
 * function. The raw result is then turned into a Kotlin value by the matching FfiConverter `lift`.
 * The clone and free overrides use their own native functions for the same object.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.Timestamp

open class GetPolicy: FFIObject, GetPolicyInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * `pointer!!` throws a NullPointerException when no pointer is held, so the native clone
     * function is never called with null.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_getpolicy(pointer!!, status)
        }
    }

    /**
     * The `?.let` skips the native free call entirely when `pointer` is null.
     */
    override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_getpolicy(ptr, status)
            }
        }
    }

    override fun `balance`(): Balance {
            return FfiConverterTypeBalance.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getpolicy_balance(it,
        
        _status)
}
    }
    )
    }
    

    /**
     * This goes through the optional Timestamp converter, so the lifted result can be null, unlike
     * the other three getters.
     */
    override fun `lastSync`(): Timestamp? {
            return FfiConverterOptionalTypeTimestamp.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getpolicy_last_sync(it,
        
        _status)
}
    }
    )
    }
    

    override fun `policy`(): Policy {
            return FfiConverterTypePolicy.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getpolicy_policy(it,
        
        _status)
}
    }
    )
    }
    

    override fun `policyId`(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_getpolicy_policy_id(it,
        
        _status)
}
    }
    )
    }
    
    companion object
}
