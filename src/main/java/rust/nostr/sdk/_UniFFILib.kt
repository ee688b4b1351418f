/*
 * Binds Kotlin calls to the native nostr_sdk_ffi library through JNA, covering subscriptions,
 * clients, databases, options, profiles and relays, plus the RustBuffer memory routines. Wrapper
 * classes such as Profile and Relay call these methods inside rustCall, which supplies the status
 * argument, and they pair each clone with a free. Strings, lists and durations travel as
 * RustBuffer.ByValue byte buffers. Objects travel as Pointer handles, and flags and small counts
 * travel as single Bytes.
 */
package rust.nostr.sdk

import com.sun.jna.Library
import com.sun.jna.Pointer
import rust.nostr.protocol.RustBuffer as ProtocolRustBuffer

/**
 * Entry points of the nostr_sdk_ffi native library, one Kotlin method per exported symbol. JNA finds
 * each symbol by method name, so a name here must match the export exactly. Every call but the
 * callback registration and the contract-version query takes a status structure as its last
 * argument, and failures are reported there, not thrown. A method's receiver `ptr` stays the
 * caller's; object arguments are handles handed over to the callee; a returned Pointer is a new
 * handle owned by the caller.
 */
internal interface _UniFFILib : Library {
    companion object {
        // The native library is loaded on first use; its contract version is checked and the
        // HandleNotification dispatcher registered before any caller gets it.
        internal val INSTANCE: _UniFFILib by lazy {
            // Kotlin's lazy is synchronized by default, so concurrent first uses load the library
            // once. If the version check throws, the failure is not cached and the next access
            // tries again.
            loadIndirect<_UniFFILib>(componentName = "nostr_sdk_ffi")
            .also { lib: _UniFFILib ->
                uniffiCheckContractApiVersion(lib)
                // Registration follows the version check, so a library with the wrong contract
                // never receives the callback.
                uniffiCallbackInterfaceHandleNotification.register(lib)
            }
        }
    }

    /**
     * Each clone entry takes the receiver and returns a further handle for it. Wrappers use this
     * in uniffiClonePointer when a handle must be handed over.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_activesubscription(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The matching free for clone. freeRustArcPtr calls it, and the pointer is not to be used
     * after it.
     */
    fun uniffi_nostr_sdk_ffi_fn_free_activesubscription(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Both subscription getters answer with a serialized buffer that the caller lifts, not with
     * handles.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_activesubscription_filters(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_activesubscription_id(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_clone_client(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_client(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Constructors take no receiver. new needs only a keys handle, and with_opts also takes an
     * Options handle built with the options_* calls below.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_client_new(`keys`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_client_with_opts(`keys`: Pointer, `opts`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Unlike connect_relay and remove_relay, which take the same url buffer, this answers with a
     * Byte rather than Unit.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_add_relay(`ptr`: Pointer, `url`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_client_connect(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_connect_relay(`ptr`: Pointer, `url`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Returns a database handle whose calls are the nostrdatabase_* entries below.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_database(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_client_disconnect(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_disconnect_relay(`ptr`: Pointer, `url`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The description travels as a string buffer and metadata as a handle, and a new handle comes
     * back.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_file_metadata(`ptr`: Pointer, `description`: RustBuffer.ByValue, `metadata`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Answers with the collected events as a buffer. req_events_of takes the same filters and
     * timeout buffers but returns nothing.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_get_events_of(`ptr`: Pointer, `filters`: RustBuffer.ByValue, `timeout`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * handler is the handle that FfiConverterTypeHandleNotification.lower put into its handle
     * map; the native side calls back through the ForeignCallback registered at load with it.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(`ptr`: Pointer, `handler`: Long, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Answers with a single Byte for the wrapper to lift.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_is_running(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_client_keys(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Takes one filter as a handle. subscribe and the events_of calls take a serialized list of
     * filters instead.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_reconcile(`ptr`: Pointer, `filter`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_relay(`ptr`: Pointer, `url`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_client_relays(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_client_remove_relay(`ptr`: Pointer, `url`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_req_events_of(`ptr`: Pointer, `filters`: RustBuffer.ByValue, `timeout`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The receiver is a key handle, while msg and reply are buffers, so an absent reply is still
     * sent as a buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_direct_msg(`ptr`: Pointer, `receiver`: Pointer, `msg`: RustBuffer.ByValue, `reply`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * send_event and send_event_to hand the event over as a handle and answer with a new handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event(`ptr`: Pointer, `event`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(`ptr`: Pointer, `url`: RustBuffer.ByValue, `event`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The ClientMessage comes as a buffer of the protocol package, written by its converter.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_msg(`ptr`: Pointer, `msg`: ProtocolRustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Like send_msg, but to the relay at url. Here url is this package's RustBuffer, while msg is
     * the protocol package's buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(`ptr`: Pointer, `url`: RustBuffer.ByValue, `msg`: ProtocolRustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The metadata goes in as a handle and a new handle comes back.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(`ptr`: Pointer, `metadata`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_client_shutdown(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_start(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_stop(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The filters go in one serialized buffer. unsubscribe takes no filters.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_subscribe(`ptr`: Pointer, `filters`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_unsubscribe(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The difficulty goes over as one Byte, so it must fit in 8 bits.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_update_difficulty(`ptr`: Pointer, `difficulty`: Byte, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrdatabase(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The only database constructor here, and it takes the path as a string buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_sqlite(`path`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The count comes back as a 64-bit Long rather than in a buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(`ptr`: Pointer, `filters`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Long

    /**
     * The event id goes in as a handle and a new event handle comes back. profile works the same
     * way with a public key.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(`ptr`: Pointer, `eventId`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The relays come back serialized in one buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_seen_on_relays(`ptr`: Pointer, `eventId`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_profile(`ptr`: Pointer, `publicKey`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(`ptr`: Pointer, `filters`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The save result comes back as a single Byte.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(`ptr`: Pointer, `event`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_clone_options(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_options(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Takes nothing but the status and starts a fresh options handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_options_new(_uniffi_out_err: RustCallStatus): Pointer

    /**
     * Each options setter takes the receiver and one value and returns a Pointer. A chain of
     * setters therefore yields one new caller-owned handle per step, and each of those needs its
     * own free.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_options_difficulty(`ptr`: Pointer, `difficulty`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * All three duration setters (nip46_timeout, send_timeout and timeout) pass their value as a
     * buffer, not as a number.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_options_nip46_timeout(`ptr`: Pointer, `nip46Timeout`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Like difficulty, the chunk size is limited to one Byte.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_options_req_filters_chunk_size(`ptr`: Pointer, `reqFiltersChunkSize`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_send_timeout(`ptr`: Pointer, `sendTimeout`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The four flag setters (skip and the three wait_for_* calls) each pass their flag as one
     * Byte.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_options_skip_disconnected_relays(`ptr`: Pointer, `skip`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_timeout(`ptr`: Pointer, `timeout`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_wait_for_connection(`ptr`: Pointer, `wait`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_wait_for_send(`ptr`: Pointer, `wait`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_wait_for_subscription(`ptr`: Pointer, `wait`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * These three profile entries back the Profile class: clone, free and public_key.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_profile(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_profile(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_profile_public_key(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * These three relay entries back the Relay class: clone, free and url.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_relay(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relay(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_relay_url(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Takes no status argument. The library keeps the callback for every later notification.
     */
    fun uniffi_nostr_sdk_ffi_fn_init_callback_handlenotification(`callbackStub`: ForeignCallback): Unit

    /**
     * The size is an Int, so one allocation cannot exceed Int.MAX_VALUE bytes.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_alloc(`size`: Int, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Builds a RustBuffer from a ForeignBytes structure passed by value.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Releases a RustBuffer. The buffer is not to be read after this call.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Grows a buffer by additional bytes and returns a buffer by value in its place.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue, `additional`: Int, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * uniffiCheckContractApiVersion reads this during INSTANCE's lazy setup, before any other
     * entry point is used.
     */
    fun ffi_nostr_sdk_ffi_uniffi_contract_version(): Int
}
