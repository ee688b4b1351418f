/*
 * Wraps a native database object held by pointer and exposes its store operations to Kotlin. Each
 * method lowers its arguments with FfiConverter objects and runs the native function inside
 * callWithPointer, which passes the pointer in as it. That call sits inside rustCallWithError,
 * which turns a failed status into NostrSdkException. The method then lifts the returned value
 * back into a Kotlin type. Instances come from sqlite or from a pointer already in hand.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.Filter
import rust.nostr.protocol.PublicKey

open class NostrDatabase: FFIObject, NostrDatabaseInterface {
    /**
     * Wraps an existing native pointer, which is how sqlite builds its result.
     */
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    companion object {

    /**
     * Open Sqlite database
     */fun `sqlite`(`path`: String): NostrDatabase =
        NostrDatabase(
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_sqlite(FfiConverterString.lower(`path`), _status)
})

    }

    /**
     * Releases the native object behind this pointer; a null pointer skips the native call.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
        rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_nostrdatabase(ptr, status)
}
        }
    }

    /**
     * Asks native code for a clone of the pointer; !! throws NullPointerException if the pointer
     * is null.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase(this.pointer!!, status)
}
    }

    
    /**
     * The filters go across as one sequence, and the returned Long is read as unsigned, so counts
     * above Long.MAX_VALUE keep their value.
     */
    @Throws(NostrSdkException::class)override fun `count`(`filters`: List<Filter>): ULong =
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(it, FfiConverterSequenceTypeFilter.lower(`filters`),  _status)
}
        }.let { FfiConverterULong.lift(it) }

    
    /**
     * The return type is non-null, so any failed lookup reaches the caller only as
     * NostrSdkException.
     */
    @Throws(NostrSdkException::class)override fun `eventById`(`eventId`: EventId): Event =
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(it, FfiConverterTypeEventId.lower(`eventId`),  _status)
}
        }.let { FfiConverterTypeEvent.lift(it) }

    
    /**
     * The optional converter yields null when the native side sends no list, which is not the same
     * as an empty list.
     */
    @Throws(NostrSdkException::class)override fun `eventSeenOnRelays`(`eventId`: EventId): List<String>? =
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_seen_on_relays(it, FfiConverterTypeEventId.lower(`eventId`),  _status)
}
        }.let { FfiConverterOptionalSequenceString.lift(it) }

    
    @Throws(NostrSdkException::class)override fun `profile`(`publicKey`: PublicKey): Profile =
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_profile(it, FfiConverterTypePublicKey.lower(`publicKey`),  _status)
}
        }.let { FfiConverterTypeProfile.lift(it) }

    
    /**
     * Every matching event comes back in one list, decoded from a single sequence buffer.
     */
    @Throws(NostrSdkException::class)override fun `query`(`filters`: List<Filter>): List<Event> =
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(it, FfiConverterSequenceTypeFilter.lower(`filters`),  _status)
}
        }.let { FfiConverterSequenceTypeEvent.lift(it) }

    
    /**
     * The Boolean is the native save result lifted through FfiConverterBoolean.
     */
    @Throws(NostrSdkException::class)override fun `saveEvent`(`event`: Event): Boolean =
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(it, FfiConverterTypeEvent.lower(`event`),  _status)
}
        }.let { FfiConverterBoolean.lift(it) }

    
    /**
     * There is no return value, so failure shows only as a thrown NostrSdkException.
     */
    @Throws(NostrSdkException::class)override fun `wipe`(){
        callWithPointer {
    rustCallWithError(NostrSdkException) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(it,  _status)
}
        }
    }

    
}
