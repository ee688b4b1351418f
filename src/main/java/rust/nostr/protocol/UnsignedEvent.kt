/*
 * Exposes a native unsigned-event object to Kotlin through the JNA bindings in _UniFFILib. Each
 * accessor passes the held pointer to one native function inside callWithPointer, runs that call
 * under rustCall or rustCallWithError to collect a call status, and lifts the returned value with
 * the matching FfiConverter. sign and addSignature return a separate Event, and fromJson builds a
 * new instance from the handle the native parser returns.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

open class UnsignedEvent : FFIObject, UnsignedEventInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Asks the native side for another handle to the same object; pointer!! throws
     * NullPointerException when this wrapper holds no pointer, as after the NoPointer constructor.
     */
    override fun uniffiClonePointer(): Pointer =
        rustCall { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_unsignedevent(pointer!!, _status)
        }

    override protected fun freeRustArcPtr() {
        // The null check skips the native free when no pointer is held, so instances built from
        // NoPointer never reach the native free function.
        this.pointer?.let { ptr ->
            rustCall { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_unsignedevent(ptr, status)
            }
        }
    }

    /**
     * Failures on the native side are mapped by NostrException.ErrorHandler, so this throws
     * NostrException instead of returning an Event.
     */
    @Throws(NostrException::class)
    override fun addSignature(`sig`: String): Event =
        FfiConverterTypeEvent.lift(
            callWithPointer {
                rustCallWithError(NostrException.ErrorHandler) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_add_signature(it,
                        FfiConverterString.lower(sig), _status)
                }
            }
        )

    override fun asJson(): String =
        FfiConverterString.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_as_json(
                        it, _status)
                }
            }
        )

    override fun content(): String =
        FfiConverterString.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_content(
                        it, _status)
                }
            }
        )

    override fun createdAt(): Timestamp =
        FfiConverterTypeTimestamp.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_created_at(
                        it, _status)
                }
            }
        )

    override fun id(): EventId =
        FfiConverterTypeEventId.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_id(it, _status)
                }
            }
        )

    /**
     * The kind comes back as an unsigned 64-bit value and is lifted straight into ULong.
     */
    override fun kind(): ULong =
        FfiConverterULong.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_kind(it, _status)
                }
            }
        )

    override fun pubkey(): PublicKey =
        FfiConverterTypePublicKey.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_pubkey(it, _status)
                }
            }
        )

    /**
     * keys is lowered to its native form first; as with addSignature, native errors become a
     * NostrException.
     */
    @Throws(NostrException::class)
    override fun sign(`keys`: Keys): Event =
        FfiConverterTypeEvent.lift(
            callWithPointer {
                rustCallWithError(NostrException.ErrorHandler) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_sign(it,
                        FfiConverterTypeKeys.lower(keys), _status)
                }
            }
        )

    /**
     * The native result is lifted as a sequence, giving one Tag per element in a List<Tag>.
     */
    override fun tags(): List<Tag> =
        FfiConverterSequenceTypeTag.lift(
            callWithPointer {
                rustCall { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_unsignedevent_tags(it, _status)
                }
            }
        )
    

    companion object {
        // Parses the JSON natively and wraps the returned pointer; errors go through
        // NostrException.ErrorHandler, so malformed input throws instead of yielding an instance.
        fun fromJson(`json`: String): UnsignedEvent =
            UnsignedEvent(
                rustCallWithError(NostrException.ErrorHandler) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_unsignedevent_from_json(FfiConverterString.lower(json), _status)
                }
            )

    }

}
