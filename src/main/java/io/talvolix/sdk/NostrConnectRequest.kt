/*
 * Wraps a native NIP-46 request handle and reads its fields through native getters. Each getter
 * passes this object's pointer to its own native function and lifts the result with the matching
 * converter. The app key, event id and timestamp come back through the protocol's converters, and
 * approved comes back as a Boolean. The message arrives as a serialized buffer that is decoded
 * here. uniffiClonePointer and freeRustArcPtr manage the native reference.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeNostrConnectMessage
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.FfiConverterTypeTimestamp
import rust.nostr.protocol.NostrConnectMessage
import rust.nostr.protocol.PublicKey
import rust.nostr.protocol.Timestamp

/**
 * A NIP-46 request that an app sent to this keychain, as getNostrConnectRequests lists it.
 */
open class NostrConnectRequest : FFIObject, NostrConnectRequestInterface {

    constructor(pointer: Pointer) : super(pointer)

    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Returns a fresh native reference to the same request; pointer!! throws if this object holds
     * no pointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_nostrconnectrequest(pointer!!, status)
        }
    }

    /**
     * An object built from NoPointer has no pointer, so there is nothing to free.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_nostrconnectrequest(ptr, status)
            }
        }
    }

    override fun `appPublicKey`(): PublicKey =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_app_public_key(it, _status)
            }
        }.let {
            FfiConverterTypePublicKey.lift(it)
        }

    override fun `approved`(): kotlin.Boolean =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_approved(it, _status)
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }

    override fun `eventId`(): EventId =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_event_id(it, _status)
            }
        }.let {
            FfiConverterTypeEventId.lift(it)
        }

    /**
     * Unlike the other getters, this one gets back a serialized buffer rather than a handle or a
     * scalar.
     */
    override fun `message`(): NostrConnectMessage =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_message(it, _status)
            }
        }.let {
            // The buffer is this library's own, so it is read here with the protocol's converter
            // and freed here, the way liftFromRustBuffer does it.
            try {
                val byteBuf = it.asByteBuffer()!!
                val item = FfiConverterTypeNostrConnectMessage.read(byteBuf)
                // Bytes left after the message mean the buffer did not hold exactly one message,
                // so it is rejected instead of being partly read.
                if (byteBuf.hasRemaining()) {
                    throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
                }
                item
            } finally {
                // Freeing in finally releases the buffer even when the read or the leftover check
                // throws.
                RustBuffer.free(it)
            }
        }

    override fun `timestamp`(): Timestamp =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_timestamp(it, _status)
            }
        }.let {
            FfiConverterTypeTimestamp.lift(it)
        }

    companion object
}
