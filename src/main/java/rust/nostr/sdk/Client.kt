/*
 * Wraps a native nostr client handle as a Kotlin object. Every method follows one path:
 * callWithPointer supplies the handle as `it`, the arguments are lowered through FfiConverter
 * objects, one native function runs with a status out-parameter, and `.let` lifts the native
 * result into a Kotlin type or discards it as Unit. Methods marked @Throws run through
 * rustCallWithError with NostrSdkException, so a native error surfaces as that exception; the rest
 * use plain rustCall. The handle's lifetime runs from a constructor or withOpts, through
 * uniffiClonePointer for calls, to freeRustArcPtr for release.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.time.Duration
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeClientMessage
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeFileMetadata
import rust.nostr.protocol.FfiConverterTypeFilter
import rust.nostr.protocol.FfiConverterTypeKeys
import rust.nostr.protocol.FfiConverterTypeMetadata
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.FileMetadata
import rust.nostr.protocol.Filter
import rust.nostr.protocol.Keys
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.PublicKey

@Suppress("NAME_SHADOWING")
open class Client: FFIObject, ClientInterface {
    /**
     * Adopts a native handle that already exists, without any native call; freeRustArcPtr later
     * passes this same pointer to the native free function.
     */
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Builds a new native client from the lowered keys and hands the returned pointer to the
     * Pointer constructor, so the new Client holds that handle.
     */
    constructor(keys: Keys) :
        this(
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_client_new(FfiConverterTypeKeys.lower(keys), _status)
}
    )

    /**
     * Clone the wrapped FFI handle.
     */
    override fun uniffiClonePointer(): Pointer {
        // `pointer!!` throws NullPointerException when no handle is held, rather than passing a
        // null handle to the native clone function.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_client(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        // The safe call skips the native free entirely when pointer is null, so free_client never
        // receives a null handle.
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_client(ptr, status)
            }
        }
    }

    companion object {
        
        
        /**
         * Works like the keys constructor but also lowers an Options value, then wraps the
         * returned pointer through the Pointer constructor.
         */
        fun `withOpts`(
            `keys`: Keys, 
            `opts`: Options, 
            ): Client {
            return Client(rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_client_with_opts(FfiConverterTypeKeys.lower(`keys`),FfiConverterTypeOptions.lower(`opts`),_status)
})
        }

    }

    
    @Throws(NostrSdkException::class) override fun `addRelay`(`url`: String): Boolean {
        // The Boolean is produced natively and lifted by FfiConverterBoolean; what true or false
        // signals is decided on the native side.
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_add_relay(it,FfiConverterString.lower(`url`),_status)
}
}.let {
        FfiConverterBoolean.lift(it)
    }
     }
    
    /**
     * Uses rustCall with no error type, so unlike connectRelay it declares no NostrSdkException.
     */
    override fun `connect`() { 
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_connect(it,_status)
}
}.let {
        // The native call's result is dropped and Unit is returned; every void method below ends
        // the same way.
        Unit
    }
     }
    
    @Throws(NostrSdkException::class) override fun `connectRelay`(`url`: String) { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_connect_relay(it,FfiConverterString.lower(`url`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * Lifts the returned native handle into a NostrDatabase through FfiConverterTypeNostrDatabase.
     */
    override fun `database`(): NostrDatabase {
        return callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_database(it,_status)
}
}.let {
        FfiConverterTypeNostrDatabase.lift(it)
    }
     }
    
    @Throws(NostrSdkException::class) override fun `disconnect`() { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_disconnect(it,_status)
}
}.let {
        Unit
    }
     }
    
    @Throws(NostrSdkException::class) override fun `disconnectRelay`(`url`: String) { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_disconnect_relay(it,FfiConverterString.lower(`url`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * The description string and the FileMetadata are lowered separately, and the EventId the
     * native call returns is lifted as the result.
     */
    @Throws(NostrSdkException::class) override fun `fileMetadata`(`description`: String, `metadata`: FileMetadata): EventId {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_file_metadata(it,FfiConverterString.lower(`description`),FfiConverterTypeFileMetadata.lower(`metadata`),_status)
}
}.let {
        FfiConverterTypeEventId.lift(it)
    }
     }
    
    /**
     * The whole filter list is lowered as one sequence. A null timeout becomes the absent case of
     * FfiConverterOptionalDuration, and the native reply is lifted as a list of Event.
     */
    @Throws(NostrSdkException::class) override fun `getEventsOf`(`filters`: List<Filter>, `timeout`: Duration?): List<Event> {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_get_events_of(it,FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterOptionalDuration.lower(`timeout`),_status)
}
}.let {
        FfiConverterSequenceTypeEvent.lift(it)
    }
     }
    
    /**
     * The handler is kept in FfiConverterTypeHandleNotification's handle map and only its handle
     * crosses; native code calls it back through the dispatcher registered at load.
     */
    override fun `handleNotifications`(`handler`: HandleNotification) { 
                // Only the handler's handle is lowered here, so the method returns as soon as the
                // native registration call returns.
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(it,FfiConverterTypeHandleNotification.lower(`handler`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * The native boolean result is lifted by FfiConverterBoolean, as in addRelay.
     */
    override fun `isRunning`(): Boolean {
        return callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_is_running(it,_status)
}
}.let {
        FfiConverterBoolean.lift(it)
    }
     }
    
    /**
     * Each call lifts a fresh Keys value from the native result through FfiConverterTypeKeys.
     */
    override fun `keys`(): Keys {
        return callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_keys(it,_status)
}
}.let {
        FfiConverterTypeKeys.lift(it)
    }
     }
    
    /**
     * A single Filter is lowered, not a list, and no result is returned.
     */
    @Throws(NostrSdkException::class) override fun `reconcile`(`filter`: Filter) { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_reconcile(it,FfiConverterTypeFilter.lower(`filter`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * Returns one Relay lifted through FfiConverterTypeRelay for the given url, or throws
     * NostrSdkException from the native side.
     */
    @Throws(NostrSdkException::class) override fun `relay`(`url`: String): Relay {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_relay(it,FfiConverterString.lower(`url`),_status)
}
}.let {
        FfiConverterTypeRelay.lift(it)
    }
     }
    
    /**
     * The whole native map is lifted at once into a Kotlin Map keyed by relay url string.
     */
    override fun `relays`(): Map<String, Relay> {
        return callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_relays(it,_status)
}
}.let {
        FfiConverterMapStringTypeRelay.lift(it)
    }
     }
    
    @Throws(NostrSdkException::class) override fun `removeRelay`(`url`: String) { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_remove_relay(it,FfiConverterString.lower(`url`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * Takes the same arguments as getEventsOf but returns nothing and uses rustCall, so no typed
     * error is declared.
     */
    override fun `reqEventsOf`(`filters`: List<Filter>, `timeout`: Duration?) { 
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_req_events_of(it,FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterOptionalDuration.lower(`timeout`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * A null reply is lowered as the absent case of FfiConverterOptionalTypeEventId. The receiver
     * key and message text are lowered separately.
     */
    @Throws(NostrSdkException::class) override fun `sendDirectMsg`(`receiver`: PublicKey, `msg`: String, `reply`: EventId?): EventId {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_direct_msg(it,FfiConverterTypePublicKey.lower(`receiver`),FfiConverterString.lower(`msg`),FfiConverterOptionalTypeEventId.lower(`reply`),_status)
}
}.let {
        FfiConverterTypeEventId.lift(it)
    }
     }
    
    /**
     * Returns the EventId lifted from the native call; sendEventTo below differs only by the added
     * url argument.
     */
    @Throws(NostrSdkException::class) override fun `sendEvent`(`event`: Event): EventId {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_event(it,FfiConverterTypeEvent.lower(`event`),_status)
}
}.let {
        FfiConverterTypeEventId.lift(it)
    }
     }
    
    @Throws(NostrSdkException::class) override fun `sendEventTo`(`url`: String, `event`: Event): EventId {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(it,FfiConverterString.lower(`url`),FfiConverterTypeEvent.lower(`event`),_status)
}
}.let {
        FfiConverterTypeEventId.lift(it)
    }
     }
    
    /**
     * Sends a lowered ClientMessage and returns nothing; sendMsgTo below adds a url.
     */
    @Throws(NostrSdkException::class) override fun `sendMsg`(`msg`: ClientMessage) { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_msg(it,FfiConverterTypeClientMessage.lower(`msg`),_status)
}
}.let {
        Unit
    }
     }
    
    @Throws(NostrSdkException::class) override fun `sendMsgTo`(`url`: String, `msg`: ClientMessage) { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(it,FfiConverterString.lower(`url`),FfiConverterTypeClientMessage.lower(`msg`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * Lowers the Metadata and lifts the EventId the native call returns.
     */
    @Throws(NostrSdkException::class) override fun `setMetadata`(`metadata`: Metadata): EventId {
        return callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(it,FfiConverterTypeMetadata.lower(`metadata`),_status)
}
}.let {
        FfiConverterTypeEventId.lift(it)
    }
     }
    
    /**
     * Declares NostrSdkException like stop, while start uses plain rustCall.
     */
    @Throws(NostrSdkException::class) override fun `shutdown`() { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_shutdown(it,_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * Uses rustCall, so no NostrSdkException is declared, unlike stop and shutdown.
     */
    override fun `start`() { 
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_start(it,_status)
}
}.let {
        Unit
    }
     }
    
    @Throws(NostrSdkException::class) override fun `stop`() { 
                callWithPointer {
        rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_stop(it,_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * The filter list is lowered as one sequence, as in getEventsOf. The method takes no timeout
     * and returns nothing.
     */
    override fun `subscribe`(`filters`: List<Filter>) { 
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_subscribe(it,FfiConverterSequenceTypeFilter.lower(`filters`),_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * Takes no arguments besides the handle and uses rustCall, so no typed error is declared.
     */
    override fun `unsubscribe`() { 
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_unsubscribe(it,_status)
}
}.let {
        Unit
    }
     }
    
    /**
     * UByte limits the value to 0..255 before FfiConverterUByte lowers it, so no range check is
     * needed here.
     */
    override fun `updateDifficulty`(`difficulty`: UByte) { 
                callWithPointer {
        rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_update_difficulty(it,FfiConverterUByte.lower(`difficulty`),_status)
}
}.let {
        Unit
    }
     }
    

}
