/*
 * Wraps a native zap request object held through a pointer. It is built from a public key and a
 * relay list, then set up through calls that each return a ZapRequestData. Each call lowers its
 * Kotlin arguments with FfiConverter types and passes them, with a status, to a native function
 * inside rustCall. The resulting pointer is lifted back into Kotlin. The clone and free overrides
 * manage the native reference, and free does nothing when no pointer is held.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

open class ZapRequestData : FFIObject, ZapRequestDataInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust-side pointer.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Lowers the key and relays, then hands the pointer returned by the native constructor to the
     * pointer constructor.
     */
    constructor(
        publicKey: PublicKey,
        relays: List<String>,
    ) :
            this(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_zaprequestdata_new(
                        FfiConverterTypePublicKey.lower(publicKey),
                        FfiConverterSequenceString.lower(relays),
                        _status,
                    )
                })

    /**
     * Uses pointer!!, so calling this on an instance built with NoPointer throws
     * NullPointerException.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_zaprequestdata(pointer!!, status)
        }
    }

    override fun freeRustArcPtr() {
        // Nothing to free when no pointer is held.
        pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_zaprequestdata(ptr, status)
            }
        }
    }

    override fun amount(amount: ULong): ZapRequestData =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_zaprequestdata_amount(
                    it, FfiConverterULong.lower(amount), _status
                )
            }
        }.let {
            // Wraps the pointer the native call returns in a ZapRequestData, which lets calls be
            // chained; eventId and lnurl follow the same lower, call, lift path.
            FfiConverterTypeZapRequestData.lift(it)
        }

    override fun `eventId`(`eventId`: EventId): ZapRequestData =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_zaprequestdata_event_id(
                    it, FfiConverterTypeEventId.lower(`eventId`), _status
                )
            }
        }.let {
            FfiConverterTypeZapRequestData.lift(it)
        }

    override fun lnurl(lnurl: String): ZapRequestData =
        callWithPointer {
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_zaprequestdata_lnurl(
                    it, FfiConverterString.lower(lnurl), _status
                )
            }
        }.let {
            FfiConverterTypeZapRequestData.lift(it)
        }

    companion object

}
