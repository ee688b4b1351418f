package io.talvolix.sdk

import com.sun.jna.Pointer
import java.time.Duration
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.PublicKey

open class TalvoLix : FFIObject, TalvoLixInterface
{
    constructor(pointer: Pointer): super(pointer)

    /**
     * Creates an object with no connected Rust object. Any attempt to actually
     * use an object constructed this way will fail.
     */
    constructor(noPointer: NoPointer): super(noPointer)

    // Releases the Rust-side object, if there is one.
    override protected fun freeRustArcPtr() {
        // Objects built with NoPointer have no pointer, so there is nothing to free and no Rust
        // call is made.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_talvolix(ptr, status)
            }
        }
    }

    // The pointer!! assertion throws for an object built with NoPointer. Each call hands Rust a
    // fresh clone, never the stored pointer itself.
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_talvolix(pointer!!, status)
        }
    }

    
    @Throws(TalvoLixException::class) override fun `addContact`(`publicKey`: PublicKey)
        = 
    callWithPointer {
        // Inside callWithPointer, `it` is the object's pointer. Rust-side errors come back as
        // TalvoLixException, not as a return value.
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_contact(it,
                
                FfiConverterTypePublicKey.lower(`publicKey`),_status)
        }
    }

    
    @Throws(TalvoLixException::class) override fun `addRelay`(`url`: String)
        = 
    callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_relay(it,
                
                FfiConverterString.lower(`url`),_status)
        }
    }

    
    @Throws(TalvoLixException::class) override fun `announceKeyAgent`(): EventId {
            return FfiConverterTypeEventId.lift(
        callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_announce_key_agent(it,
                
                _status)
        }
    }
    )
    }

    
    // The password crosses as a plain String and the returned EventId is lifted from the Rust
    // result.
    @Throws(TalvoLixException::class) override fun `approve`(`password`: String, `proposalId`: EventId): EventId {
            return FfiConverterTypeEventId.lift(
        callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve(it,
                
                FfiConverterString.lower(`password`),
                FfiConverterTypeEventId.lower(`proposalId`),_status)
        }
    }
    )
    }

    
    @Throws(TalvoLixException::class) override fun `approveNostrConnectRequest`(`eventId`: EventId)
        = 
    callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_nostr_connect_request(it,
                
                FfiConverterTypeEventId.lower(`eventId`),_status)
        }
    }

    
    // The signed PSBT is passed as a String exactly as given; this method does not parse it.
    @Throws(TalvoLixException::class) override fun `approveWithSignedPsbt`(`proposalId`: EventId, `signedPsbt`: String): EventId {
            return FfiConverterTypeEventId.lift(
        callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_with_signed_psbt(it,
                
                FfiConverterTypeEventId.lower(`proposalId`),
                FfiConverterString.lower(`signedPsbt`),_status)
        }
    }
    )
    }

    
    // This uses rustCall rather than rustCallWithError, so it declares no TalvoLixException.
    // The Duration is converted with FfiConverterDuration before crossing into Rust.
    override fun `autoApproveNostrConnectRequests`(`appPublicKey`: PublicKey, `duration`: Duration)
        = 
    callWithPointer {
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_auto_approve_nostr_connect_requests(it,
                
                FfiConverterTypePublicKey.lower(`appPublicKey`),
                FfiConverterDuration.lower(`duration`),_status)
        }
    }

    
    // The height is lifted as an unsigned 32-bit value.
    override fun `blockHeight`(): UInt {
            return FfiConverterUInt.lift(
        callWithPointer {
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_block_height(it,
                
                _status)
        }
    }
    )
    }

    
    // All three password strings are passed to Rust unchanged, and no comparison happens on this
    // side.
    @Throws(TalvoLixException::class) override fun `changePassword`(`password`: String, `newPassword`: String, `confirmPassword`: String)
        = 
    callWithPointer {
        rustCallWithError(TalvoLixException) { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_change_password(it,
                
                FfiConverterString.lower(`password`),
                FfiConverterString.lower(`newPassword`),
                FfiConverterString.lower(`confirmPassword`),_status)
        }
    }

    
    // Returns a Boolean and declares no TalvoLixException, so callers branch on the result
    // instead of catching.
    override fun `checkPassword`(`password`: String): Boolean {
            return FfiConverterBoolean.lift(
        callWithPointer {
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolix_check_password(it,
                
                FfiConverterString.lower(`password`),_status)
        }
    }
    )
    }

}
