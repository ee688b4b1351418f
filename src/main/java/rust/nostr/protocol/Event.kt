/*
 * Wraps a native Rust event object held through a JNA pointer and exposes its fields and checks as
 * Kotlin calls. Every accessor borrows the pointer through callWithPointer, runs one native
 * function inside rustCall, which passes a status slot, and turns the raw result into a Kotlin
 * value with an FfiConverter lift. The companion fromJson builds an instance from a JSON string.
 * freeRustArcPtr and uniffiClonePointer handle the native handle's lifetime. fromJson, verifyId
 * and verifySignature use rustCallWithError, so native failures there surface as NostrException.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

@Suppress("RedundantVisibilityModifier")
public open class Event: FFIObject, EventInterface {
    

    /**
     * Use an existing pointer to construct the object.
     */
    public constructor(pointer: Pointer): super(pointer)

    /**
     * Construct the object from a [NoPointer] marker instead of a native pointer.
     */
    public constructor(noPointer: NoPointer): super(noPointer) 

    /**
     * Release the underlying Rust object, if a pointer is still held.
     */
    override protected fun freeRustArcPtr() {
        // The safe call means the native free runs only when a pointer is still held, so a null
        // pointer is never passed to it.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_event(ptr, status)
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same event. The !! throws NullPointerException
     * when no pointer is held, before any native call is made.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_event(pointer!!, status)
        }
    }

    
        /**
         * Accessors share one pattern: callWithPointer supplies the handle as it, rustCall checks
         * the status after the call, and the converter lifts the returned value.
         */
        override fun asJson(): String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_as_json(
        it,  _status)
}
    }
    )
    }
    
        override fun content(): String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_content(
        it,  _status)
}
    }
    )
    }
    
        /**
         * The sequence converter lifts the native list element by element into Coordinate values.
         * The other list getters (eventIds, publicKeys, tags) work the same way with their own
         * element converters.
         */
        override fun coordinates(): List<Coordinate> {
            return FfiConverterSequenceTypeCoordinate.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_coordinates(
        it,  _status)
}
    }
    )
    }
    
        override fun createdAt(): Timestamp {
            return FfiConverterTypeTimestamp.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_created_at(
        it,  _status)
}
    }
    )
    }
    
        override fun eventIds(): List<EventId> {
            return FfiConverterSequenceTypeEventId.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_event_ids(
        it,  _status)
}
    }
    )
    }
    
        /**
         * The optional converter yields null when the native side reports no value, so callers
         * must handle an event without an expiration.
         */
        override fun expiration(): Timestamp? {
            return FfiConverterOptionalTypeTimestamp.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_expiration(
        it,  _status)
}
    }
    )
    }
    
        override fun id(): EventId {
            return FfiConverterTypeEventId.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_id(
        it,  _status)
}
    }
    )
    }
    
        /**
         * Also nullable, through the optional string converter, when the native side reports no
         * identifier.
         */
        override fun identifier(): String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_identifier(
        it,  _status)
}
    }
    )
    }
    
        override fun isEphemeral(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_ephemeral(
        it,  _status)
}
    }
    )
    }
    
        override fun isExpired(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_expired(
        it,  _status)
}
    }
    )
    }
    
        override fun isJobRequest(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_job_request(
        it,  _status)
}
    }
    )
    }
    
        override fun isJobResult(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_job_result(
        it,  _status)
}
    }
    )
    }
    
        override fun isParameterizedReplaceable(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_parameterized_replaceable(
        it,  _status)
}
    }
    )
    }
    
        override fun isRegular(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_regular(
        it,  _status)
}
    }
    )
    }
    
        override fun isReplaceable(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_is_replaceable(
        it,  _status)
}
    }
    )
    }
    
        /**
         * The kind comes back as an unsigned 64-bit number and is lifted into ULong, not Long.
         */
        override fun kind(): ULong {
            return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_kind(
        it,  _status)
}
    }
    )
    }
    
        override fun pubkey(): PublicKey {
            return FfiConverterTypePublicKey.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_pubkey(
        it,  _status)
}
    }
    )
    }
    
        override fun publicKeys(): List<PublicKey> {
            return FfiConverterSequenceTypePublicKey.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_public_keys(
        it,  _status)
}
    }
    )
    }
    
        override fun signature(): String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_signature(
        it,  _status)
}
    }
    )
    }
    
        override fun tags(): List<Tag> {
            return FfiConverterSequenceTypeTag.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_tags(
        it,  _status)
}
    }
    )
    }
    
        /**
         * Unlike verifyId and verifySignature, this check reports its outcome as a Boolean through
         * plain rustCall rather than through NostrException.
         */
        override fun verify(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_verify(
        it,  _status)
}
    }
    )
    }
    
    @Throws(NostrException::class)override fun verifyId() =
        callWithPointer {
    rustCallWithError(NostrException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_verify_id(
        it,  _status)
}
        }
    
    /**
     * Same shape as verifyId, calling the native signature check instead. A failed check is
     * reported by the thrown NostrException.
     */
    @Throws(NostrException::class)override fun verifySignature() =
        callWithPointer {
    rustCallWithError(NostrException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_event_verify_signature(
        it,  _status)
}
        }
    
    

    companion object {
        
        /**
         * The JSON text is lowered to FFI form before the native constructor runs. On an error
         * status, rustCallWithError throws NostrException and no Event is created. On success, the
         * returned pointer is wrapped by the Pointer constructor, and the new instance later
         * releases it through freeRustArcPtr.
         */
        @Throws(NostrException::class)fun fromJson(`json`: String): Event {
            return Event(
    rustCallWithError(NostrException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_event_from_json(
        FfiConverterString.lower(`json`),  _status)
})
        }
        
    }

    
}
