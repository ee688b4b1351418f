/*
 * Wraps a native filter object in a Kotlin class, and each of its operations passes the held
 * pointer to a native function and converts the answer back. Every call follows one path:
 * callWithPointer supplies the pointer as it, any arguments are lowered with their FfiConverter,
 * rustCall runs the native function with a status out-parameter, and the return value is lifted
 * into a String, Boolean or Filter. Builder-style methods return a Filter lifted from the native
 * result, so callers can chain them; for example, Filter().kind(1uL).limit(10uL) makes three
 * native calls, each producing the Filter that the next call runs on. Only the JSON factory maps a
 * native failure to NostrException.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Gets pointer handling from FFIObject and its method set from FilterInterface, and declares no
 * fields of its own; every override below hands its work to the native library.
 */
open class Filter: FFIObject, FilterInterface {
    
    /**
     * Wraps a native handle that was already obtained, without calling into the library.
     */
    constructor(pointer: Pointer) : super(pointer)
    /**
     * Passes a NoPointer marker to the base class instead of a native handle.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Creates a filter through the argument-free native constructor and hands the returned pointer
     * to the Pointer constructor, so a fresh Filter starts from whatever state the native side
     * gives it.
     */
    constructor() :
        this(
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_filter_new(_status)
}
    )

    /**
     * Asks the native side for a second handle to the same filter; the !! means a null pointer
     * throws NullPointerException before any native call is made.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_filter(pointer!!, _status)
}
    }

    /**
     * Releases the native handle; the let guard makes this a no-op when pointer is null, so no
     * free call is sent for an object without a handle.
     */
    override fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_filter(ptr, status)
}
        }
    }

/**
 * Serializes the filter on the native side and lifts the returned buffer into a Kotlin String;
 * fromJson in the companion takes a JSON string as its input.
 */
override fun `asJson`(): String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_as_json(
        it, _status)
}
    }
)
    }
    
/**
 * Single-key form of authors; the PublicKey is lowered with FfiConverterTypePublicKey, and the
 * chain carries on with the returned Filter.
 */
override fun `author`(`author`: PublicKey): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_author(
        it,
        FfiConverterTypePublicKey.lower(`author`),_status)
}
    }
)
    }
    
/**
 * Lowers the whole list with one sequence conversion, so a list of three keys costs one native
 * call, not three; an empty list is passed on as it is.
 */
override fun `authors`(`authors`: List<PublicKey>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_authors(
        it,
        FfiConverterSequenceTypePublicKey.lower(`authors`),_status)
}
    }
)
    }
    
/**
 * Takes the tag letter as an Alphabet value plus the strings to match, and lowers the tag first
 * and then the content, in the native argument order.
 */
override fun `customTag`(`tag`: Alphabet, `content`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_custom_tag(
        it,
        FfiConverterTypeAlphabet.lower(`tag`),
        FfiConverterSequenceString.lower(`content`),_status)
}
    }
)
    }
    
/**
 * Single-id form paired with events, using the same EventId converter as id and ids.
 */
override fun `event`(`eventId`: EventId): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_event(
        it,
        FfiConverterTypeEventId.lower(`eventId`),_status)
}
    }
)
    }
    
/**
 * List form of event; the list is lowered once, so there is one native call whatever its length.
 */
override fun `events`(`ids`: List<EventId>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_events(
        it,
        FfiConverterSequenceTypeEventId.lower(`ids`),_status)
}
    }
)
    }
    
/**
 * Passes one hashtag through FfiConverterString; the Kotlin side does no trimming or validation.
 */
override fun `hashtag`(`hashtag`: String): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_hashtag(
        it,
        FfiConverterString.lower(`hashtag`),_status)
}
    }
)
    }
    
/**
 * List form of hashtag, lowered with FfiConverterSequenceString.
 */
override fun `hashtags`(`hashtags`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_hashtags(
        it,
        FfiConverterSequenceString.lower(`hashtags`),_status)
}
    }
)
    }
    
/**
 * Takes one EventId like event does, but calls its own native function, filter_id, not the one
 * that event uses.
 */
override fun `id`(`id`: EventId): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_id(
        it,
        FfiConverterTypeEventId.lower(`id`),_status)
}
    }
)
    }
    
/**
 * Forwards a single identifier string; identifiers is the list form.
 */
override fun `identifier`(`identifier`: String): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_identifier(
        it,
        FfiConverterString.lower(`identifier`),_status)
}
    }
)
    }
    
/**
 * Sends the whole identifier list in one native call.
 */
override fun `identifiers`(`identifiers`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_identifiers(
        it,
        FfiConverterSequenceString.lower(`identifiers`),_status)
}
    }
)
    }
    
/**
 * List form of id; removeIds takes the same element type.
 */
override fun `ids`(`ids`: List<EventId>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_ids(
        it,
        FfiConverterSequenceTypeEventId.lower(`ids`),_status)
}
    }
)
    }
    
/**
 * Only queries the native filter and returns a Boolean; it produces no Filter, so it ends a chain.
 */
override fun `isEmpty`(): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_is_empty(
        it, _status)
}
    }
)
    }
    
/**
 * The kind is a ULong, so Kotlin callers cannot pass a negative value; for example, kind(1uL)
 * lowers the value 1 through FfiConverterULong.
 */
override fun `kind`(`kind`: ULong): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_kind(
        it,
        FfiConverterULong.lower(`kind`),_status)
}
    }
)
    }
    
/**
 * Sequence form of kind; kinds(listOf(1uL, 7uL)) lowers both numbers in a single call.
 */
override fun `kinds`(`kinds`: List<ULong>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_kinds(
        it,
        FfiConverterSequenceULong.lower(`kinds`),_status)
}
    }
)
    }
    
/**
 * Takes an unsigned count lowered with FfiConverterULong; removeLimit is its counterpart with no
 * argument.
 */
override fun `limit`(`limit`: ULong): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_limit(
        it,
        FfiConverterULong.lower(`limit`),_status)
}
    }
)
    }
    
/**
 * Tests an Event against this filter on the native side and returns the answer as a Boolean;
 * nothing on the Kotlin side inspects the event's contents.
 */
override fun `matchEvent`(`event`: Event): Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_match_event(
        it,
        FfiConverterTypeEvent.lower(`event`),_status)
}
    }
)
    }
    
/**
 * Single-key form of pubkeys; it calls a different native function from author, although both take
 * a PublicKey.
 */
override fun `pubkey`(`pubkey`: PublicKey): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_pubkey(
        it,
        FfiConverterTypePublicKey.lower(`pubkey`),_status)
}
    }
)
    }
    
/**
 * List form of pubkey, lowered with the same sequence converter that authors uses.
 */
override fun `pubkeys`(`pubkeys`: List<PublicKey>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_pubkeys(
        it,
        FfiConverterSequenceTypePublicKey.lower(`pubkeys`),_status)
}
    }
)
    }
    
/**
 * Forwards one reference string unchanged through FfiConverterString.
 */
override fun `reference`(`reference`: String): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_reference(
        it,
        FfiConverterString.lower(`reference`),_status)
}
    }
)
    }
    
/**
 * List form of reference, lowered in a single sequence conversion.
 */
override fun `references`(`references`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_references(
        it,
        FfiConverterSequenceString.lower(`references`),_status)
}
    }
)
    }
    
/**
 * Lowers the keys to remove and returns the lifted Filter; like every method in this class except
 * fromJson, it goes through rustCall, so it declares no NostrException.
 */
override fun `removeAuthors`(`authors`: List<PublicKey>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_authors(
        it,
        FfiConverterSequenceTypePublicKey.lower(`authors`),_status)
}
    }
)
    }
    
/**
 * Takes the same pair as customTag, a letter and then strings, so a removal can mirror the call
 * that added them.
 */
override fun `removeCustomTag`(`tag`: Alphabet, `content`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_custom_tag(
        it,
        FfiConverterTypeAlphabet.lower(`tag`),
        FfiConverterSequenceString.lower(`content`),_status)
}
    }
)
    }
    
/**
 * Removes by the EventId list form, the same element type that event and events take.
 */
override fun `removeEvents`(`ids`: List<EventId>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_events(
        it,
        FfiConverterSequenceTypeEventId.lower(`ids`),_status)
}
    }
)
    }
    
/**
 * Takes a list of hashtag strings, the shape that hashtags accepts.
 */
override fun `removeHashtags`(`hashtags`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_hashtags(
        it,
        FfiConverterSequenceString.lower(`hashtags`),_status)
}
    }
)
    }
    
/**
 * Takes a list of identifier strings in a single call.
 */
override fun `removeIdentifiers`(`identifiers`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_identifiers(
        it,
        FfiConverterSequenceString.lower(`identifiers`),_status)
}
    }
)
    }
    
/**
 * Same argument shape as ids, lowered with FfiConverterSequenceTypeEventId.
 */
override fun `removeIds`(`ids`: List<EventId>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_ids(
        it,
        FfiConverterSequenceTypeEventId.lower(`ids`),_status)
}
    }
)
    }
    
/**
 * Takes a list of ULong kinds, matching the kinds argument.
 */
override fun `removeKinds`(`kinds`: List<ULong>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_kinds(
        it,
        FfiConverterSequenceULong.lower(`kinds`),_status)
}
    }
)
    }
    
/**
 * Needs no argument besides the pointer, unlike the list-based remove methods above.
 */
override fun `removeLimit`(): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_limit(
        it, _status)
}
    }
)
    }
    
/**
 * Removes by a PublicKey list, the same shape that pubkeys takes.
 */
override fun `removePubkeys`(`pubkeys`: List<PublicKey>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_pubkeys(
        it,
        FfiConverterSequenceTypePublicKey.lower(`pubkeys`),_status)
}
    }
)
    }
    
/**
 * Takes the list of reference strings to remove.
 */
override fun `removeReferences`(`references`: List<String>): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_references(
        it,
        FfiConverterSequenceString.lower(`references`),_status)
}
    }
)
    }
    
/**
 * Takes no argument besides the pointer; it is the counterpart of search.
 */
override fun `removeSearch`(): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_search(
        it, _status)
}
    }
)
    }
    
/**
 * Takes no argument besides the pointer; it is the counterpart of since.
 */
override fun `removeSince`(): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_since(
        it, _status)
}
    }
)
    }
    
/**
 * Takes no argument besides the pointer; it is the counterpart of until.
 */
override fun `removeUntil`(): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_remove_until(
        it, _status)
}
    }
)
    }
    
/**
 * Forwards free text as a single string through FfiConverterString.
 */
override fun `search`(`text`: String): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_search(
        it,
        FfiConverterString.lower(`text`),_status)
}
    }
)
    }
    
/**
 * Lowers a Timestamp through FfiConverterTypeTimestamp; until uses the same converter, so one
 * Timestamp value can be passed to either.
 */
override fun `since`(`timestamp`: Timestamp): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_since(
        it,
        FfiConverterTypeTimestamp.lower(`timestamp`),_status)
}
    }
)
    }
    
override fun `until`(`timestamp`: Timestamp): Filter {
            return FfiConverterTypeFilter.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filter_until(
        it,
        FfiConverterTypeTimestamp.lower(`timestamp`),_status)
}
    }
)
    }
    

    
    /**
     * Holds the factory that builds a Filter from JSON text instead of from the native
     * constructor.
     */
    companion object {
        /**
         * Parses on the native side through rustCallWithError with NostrException.ErrorHandler, so
         * a failure reported by the native parser surfaces as the NostrException declared here.
         */
        @Throws(NostrException::class)
    fun `fromJson`(`json`: String): Filter {
            // On success, the result is lifted into a Filter the same way the builder methods lift
            // theirs; an empty string is still forwarded, and the native parser decides whether to
            // reject it.
            return FfiConverterTypeFilter.lift(
        rustCallWithError(NostrException.ErrorHandler) { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_filter_from_json(
        FfiConverterString.lower(`json`),_status)
}
    )
    }
    
    }
    

}
