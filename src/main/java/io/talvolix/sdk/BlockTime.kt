/*
 * Wraps a Rust-side block time object, held through a JNA pointer, and exposes its block height
 * and timestamp to Kotlin. Each getter runs its FFI method inside callWithPointer and rustCall,
 * then converts the raw result with a converter's lift. Cloning and freeing use their own FFI
 * functions.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeTimestamp

public open class BlockTime: FFIObject, BlockTimeInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)


    // Asks the Rust side for a new reference to the same object.
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_blocktime(pointer!!, status)
        }
    }



    /**
     * Releases the Rust reference only when a pointer is held; with a null pointer no FFI call is
     * made.
     */
    override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_blocktime(ptr, status)
            }
        }
    }

    override fun `height`(): kotlin.UInt =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_blocktime_height(it, _status)
            }
        }.let {
            FfiConverterUInt.lift(it)
        }

    /**
     * The timestamp is converted by the converter from the rust.nostr.protocol package, not one
     * from this package.
     */
    override fun `timestamp`(): rust.nostr.protocol.Timestamp =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_blocktime_timestamp(it, _status)
            }
        }.let {
            FfiConverterTypeTimestamp.lift(it)
        }

    
    companion object
    
}
