/*
 * Declares the Kotlin view of a native nostr library that JNA loads, where each abstract function
 * binds by name to an exported C symbol and JNA converts the Kotlin arguments into native ones.
 * Objects live on the native side and are reached through Pointer handles. Constructors produce
 * those handles, methods take them as their first `ptr` argument, and clone and free manage their
 * lifetime. Strings, optionals and sequences cross as serialized RustBuffer values, which the
 * rustbuffer functions allocate, grow and release. Most calls report failure through a
 * RustCallStatus passed last rather than by throwing. The rust_future families drive asynchronous
 * results, and the checksum and contract-version functions let callers check that the loaded
 * library matches these declarations.
 */
package rust.nostr.protocol

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Extending JNA's Library makes any instance a proxy whose calls go straight to native symbols of
 * the same name, matched by position and type but never by parameter name. JNA resolves a symbol
 * when it is first called, so renaming a method or reordering its parameters compiles cleanly and
 * fails only at call time, with a link error or corrupted arguments.
 */
public interface _UniFFILib : Library {
    /**
     * The companion holds the one shared proxy. Being internal, it is visible only inside this
     * module, so wrapper code in the same module is the only direct caller of these raw functions.
     */
    companion object {
        // The native library is loaded on first use.
        internal val INSTANCE: _UniFFILib by lazy {
            // Kotlin's lazy defaults to synchronized mode, so threads racing on first access all
            // receive the single object UniFFILibLoader() returns. If that call throws, no value
            // is cached and the next access to INSTANCE tries again.
            UniFFILibLoader()
        }
    }

    /**
     * Returns a second handle to the contact behind `ptr`. Under UniFFI's object contract the
     * original and the clone are each passed to the matching free function exactly once, and
     * neither is used after it has been freed.
     */
    fun uniffi_nostr_ffi_fn_clone_contact(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Releases a contact handle. With a Unit return, any failure can show only in the status
     * struct. Any later contact call that uses the same pointer would touch released native
     * memory.
     */
    fun uniffi_nostr_ffi_fn_free_contact(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Mixes the two argument forms: `pk` is a public-key handle, while relayUrl and alias are
     * serialized buffers. In UniFFI the callee takes ownership of every RustBuffer.ByValue
     * argument, so the caller must not free those buffers again after the call.
     */
    fun uniffi_nostr_ffi_fn_constructor_contact_new(`pk`: Pointer, `relayUrl`: RustBuffer.ByValue, `alias`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The returned buffer belongs to the caller. It must be decoded and then passed to
     * ffi_nostr_ffi_rustbuffer_free, or the native memory leaks. The same rule applies to every
     * RustBuffer.ByValue result below.
     */
    fun uniffi_nostr_ffi_fn_method_contact_alias(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Returns a public-key handle that the caller now owns and must release with the public-key
     * free function. It is a separate handle from the contact passed as `ptr`.
     */
    fun uniffi_nostr_ffi_fn_method_contact_public_key(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_contact_relay_url(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Clone and free for events follow the same handle contract as contacts: every handle goes to
     * free once, and freeing one copy leaves the other copy valid.
     */
    fun uniffi_nostr_ffi_fn_clone_event(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_event(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Parses the JSON natively. When the input is malformed the error comes back in the status
     * struct, and the Pointer returned in that case must not be wrapped or used.
     */
    fun uniffi_nostr_ffi_fn_constructor_event_from_json(`json`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Serializes the event back to JSON text inside a caller-owned buffer.
     */
    fun uniffi_nostr_ffi_fn_method_event_as_json(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_event_content(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Coordinates, event ids, public keys and tags each arrive as one serialized sequence in a
     * single buffer, so the whole list is decoded from it before it is freed.
     */
    fun uniffi_nostr_ffi_fn_method_event_coordinates(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Returns a timestamp handle rather than a number. Reading the seconds needs a further
     * uniffi_nostr_ffi_fn_method_timestamp_as_secs call, and the handle then needs its own free.
     */
    fun uniffi_nostr_ffi_fn_method_event_created_at(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_event_event_ids(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The expiration is returned in a buffer rather than as a timestamp Pointer, which is the form
     * a value takes when it may be absent, so the buffer is decoded before any timestamp can be
     * used.
     */
    fun uniffi_nostr_ffi_fn_method_event_expiration(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_event_id(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_event_identifier(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The Byte carries a boolean in UniFFI's lowering, where 0 means false and 1 means true. The
     * other is_* checks below use the same encoding.
     */
    fun uniffi_nostr_ffi_fn_method_event_is_ephemeral(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_event_is_expired(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_event_is_job_request(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_event_is_job_result(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_event_is_parameterized_replaceable(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_event_is_regular(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_event_is_replaceable(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    /**
     * The kind crosses as a 64-bit Long. The Long is read exactly as the native side returned it,
     * with no range check on the Kotlin side.
     */
    fun uniffi_nostr_ffi_fn_method_event_kind(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Long

    fun uniffi_nostr_ffi_fn_method_event_pubkey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_event_public_keys(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_event_signature(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_event_tags(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Verification is reported as a Byte flag here. The verify_id and verify_signature variants
     * below return Unit, so they can report a failed check only through the status struct.
     */
    fun uniffi_nostr_ffi_fn_method_event_verify(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    /**
     * Success leaves the status struct clear, and any failed check is raised only as an error code
     * in it.
     */
    fun uniffi_nostr_ffi_fn_method_event_verify_id(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_ffi_fn_method_event_verify_signature(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    fun uniffi_nostr_ffi_fn_clone_eventbuilder(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_eventbuilder(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Each eventbuilder constructor returns a new builder handle. A builder becomes an event only
     * through the to_event family of methods further down, which also need keys or a public key.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_add_recommended_relay(`url`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Takes the challenge and the relay URL as two separate buffers. Since JNA passes arguments by
     * position, swapping them here would hand the challenge to the native side as the URL.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_auth(`challenge`: RustBuffer.ByValue, `relayUrl`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The badge definition is passed as an event handle, while the awarded public keys travel as
     * one serialized sequence in a buffer.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_award_badge(`badgeDefinition`: Pointer, `awardedPubkeys`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Six serialized buffers are passed positionally. Fields that may be absent still occupy a
     * buffer slot, encoded as an empty optional, so the argument count never changes.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_define_badge(`badgeId`: RustBuffer.ByValue, `name`: RustBuffer.ByValue, `description`: RustBuffer.ByValue, `image`: RustBuffer.ByValue, `imageDimensions`: RustBuffer.ByValue, `thumbnails`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The ids to delete and the reason are both serialized buffers. The reason sits in its own
     * buffer, separate from the id list.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_delete(`ids`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The file metadata goes in as a handle. That handle is usually built through the filemetadata
     * methods below.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_file_metadata(`description`: RustBuffer.ByValue, `metadata`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_hide_channel_msg(`messageId`: Pointer, `reason`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_http_auth(`data`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * amountMillisats is a plain Long, so it is always supplied. The four buffers can each carry
     * an optional or a string, and the job request goes in as an event handle.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_job_feedback(`jobRequest`: Pointer, `status`: RustBuffer.ByValue, `extraInfo`: RustBuffer.ByValue, `amountMillisats`: Long, `bolt11`: RustBuffer.ByValue, `payload`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The job kind crosses as a Long next to a serialized tag list.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_job_request(`kind`: Long, `tags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * A job result refers back to its request through an event handle, with the amount as a
     * required Long and bolt11 as a buffer.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_job_result(`jobRequest`: Pointer, `amountMillisats`: Long, `bolt11`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_live_event(`liveEvent`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The host travels as a public-key handle, while the event id, content, relay URL and tags are
     * all serialized buffers.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_live_event_msg(`liveEventId`: RustBuffer.ByValue, `liveEventHost`: Pointer, `content`: RustBuffer.ByValue, `relayUrl`: RustBuffer.ByValue, `tags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_long_form_text_note(`content`: RustBuffer.ByValue, `tags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_mute_channel_user(`publicKey`: Pointer, `reason`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * This is the general constructor: a numeric kind plus serialized content and tags. The
     * specialised constructors around it fix the kind and shape the tags themselves.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new(`kind`: Long, `content`: RustBuffer.ByValue, `tags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_channel(`metadata`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_channel_msg(`channelId`: Pointer, `relayUrl`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Sender keys and receiver public key are separate handles. replyTo is a buffer, which lets an
     * absent reply be encoded without a null Pointer.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_encrypted_direct_msg(`senderKeys`: Pointer, `receiverPubkey`: Pointer, `content`: RustBuffer.ByValue, `replyTo`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_product_data(`data`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Takes the target event id and its author as two handles, plus the reaction content as a
     * buffer.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_reaction(`eventId`: Pointer, `publicKey`: Pointer, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_stall_data(`data`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_text_note(`content`: RustBuffer.ByValue, `tags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * bolt11 and preimage are buffers, while the zap request is passed as an event handle.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_zap_receipt(`bolt11`: RustBuffer.ByValue, `preimage`: RustBuffer.ByValue, `zapRequest`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Takes a zap-request-data handle, built with the zaprequestdata constructor and its amount,
     * event_id and lnurl methods further down.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_new_zap_request(`data`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Takes the same two key handles as the encrypted direct message constructor, but the message
     * is a single serialized buffer with no reply field.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_nostr_connect(`senderKeys`: Pointer, `receiverPubkey`: Pointer, `msg`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Definitions and awards are serialized sequences, and the awarded key is a handle. The order
     * of the two sequences must match the native signature.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_profile_badges(`badgeDefinitions`: RustBuffer.ByValue, `badgeAwards`: RustBuffer.ByValue, `pubkeyAwarded`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_relay_list(`list`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_report(`tags`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_repost(`eventId`: Pointer, `publicKey`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The channel id and metadata are handles with the relay URL between them, so passing two
     * Pointers in the wrong order would still compile.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_set_channel_metadata(`channelId`: Pointer, `relayUrl`: RustBuffer.ByValue, `metadata`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_set_contact_list(`list`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventbuilder_set_metadata(`metadata`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Signs with the Keys handle and returns a new Event handle. The builder handle in `ptr` stays
     * owned by the caller and is freed separately.
     */
    fun uniffi_nostr_ffi_fn_method_eventbuilder_to_event(`ptr`: Pointer, `keys`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * difficulty is a Kotlin Byte, signed from -128 to 127. If the native side reads it as
     * unsigned, a value such as 200 has to be passed as its two's-complement byte, -56, which
     * reads back as 200.
     */
    fun uniffi_nostr_ffi_fn_method_eventbuilder_to_pow_event(`ptr`: Pointer, `keys`: Pointer, `difficulty`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Needs only a public key, not full keys, and returns an unsigned event handle. That event can
     * later be finished through uniffi_nostr_ffi_fn_method_unsignedevent_sign or add_signature.
     */
    fun uniffi_nostr_ffi_fn_method_eventbuilder_to_unsigned_event(`ptr`: Pointer, `publicKey`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Combines the unsigned variant with the Byte difficulty, which carries the same signed-range
     * caveat as the signed proof-of-work method.
     */
    fun uniffi_nostr_ffi_fn_method_eventbuilder_to_unsigned_pow_event(`ptr`: Pointer, `publicKey`: Pointer, `difficulty`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_clone_eventid(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_eventid(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The four eventid constructors each parse a different text or byte encoding. Malformed input
     * is reported in the status struct rather than by returning a usable handle.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventid_from_bech32(`id`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The raw bytes arrive as a serialized buffer. A wrong length shows up as an error status
     * rather than a partly built id.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventid_from_bytes(`bytes`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventid_from_hex(`hex`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_eventid_from_nostr_uri(`uri`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Builds an id from five inputs: a public-key handle, a timestamp handle, the Long kind, and
     * tags and content as buffers. The inputs are fixed by position in this order.
     */
    fun uniffi_nostr_ffi_fn_constructor_eventid_new(`pubkey`: Pointer, `createdAt`: Pointer, `kind`: Long, `tags`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Returns the id's bytes serialized in a caller-owned buffer. The three to_* encoders after it
     * return text the same way.
     */
    fun uniffi_nostr_ffi_fn_method_eventid_as_bytes(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_eventid_to_bech32(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_eventid_to_hex(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_eventid_to_nostr_uri(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_filemetadata(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_filemetadata(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Starts file metadata from URL, MIME type and hash buffers. The methods that follow each add
     * one more field.
     */
    fun uniffi_nostr_ffi_fn_constructor_filemetadata_new(`url`: RustBuffer.ByValue, `mimeType`: RustBuffer.ByValue, `hash`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Key and IV cross as buffers. Like the other filemetadata setters, this returns a handle the
     * caller owns and frees separately from the receiver in `ptr`.
     */
    fun uniffi_nostr_ffi_fn_method_filemetadata_aes_256_gcm(`ptr`: Pointer, `key`: RustBuffer.ByValue, `iv`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filemetadata_blurhash(`ptr`: Pointer, `blurhash`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The dimensions are passed as an imagedimensions handle, so that object has to be constructed
     * first.
     */
    fun uniffi_nostr_ffi_fn_method_filemetadata_dimensions(`ptr`: Pointer, `dim`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filemetadata_magnet(`ptr`: Pointer, `magnet`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The size is a plain Long, so negative values pass straight through to the native side
     * without any Kotlin check.
     */
    fun uniffi_nostr_ffi_fn_method_filemetadata_size(`ptr`: Pointer, `size`: Long, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_clone_filter(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_filter(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Parses a filter from JSON, with malformed input reported through the status struct.
     * uniffi_nostr_ffi_fn_constructor_filter_new below starts an empty filter instead.
     */
    fun uniffi_nostr_ffi_fn_constructor_filter_from_json(`json`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_filter_new(_uniffi_out_err: RustCallStatus): Pointer

    /**
     * Serializes the filter's current conditions to JSON in a caller-owned buffer.
     */
    fun uniffi_nostr_ffi_fn_method_filter_as_json(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The filter methods come in singular and plural pairs. The singular form takes one handle or
     * string, and the plural form takes a serialized sequence in a buffer. Each returns a filter
     * handle the caller owns.
     */
    fun uniffi_nostr_ffi_fn_method_filter_author(`ptr`: Pointer, `author`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_authors(`ptr`: Pointer, `authors`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * A custom tag takes the tag itself and its content as two buffers, in that order.
     */
    fun uniffi_nostr_ffi_fn_method_filter_custom_tag(`ptr`: Pointer, `tag`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_event(`ptr`: Pointer, `eventId`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_events(`ptr`: Pointer, `ids`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_hashtag(`ptr`: Pointer, `hashtag`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_hashtags(`ptr`: Pointer, `hashtags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_id(`ptr`: Pointer, `id`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_identifier(`ptr`: Pointer, `identifier`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_identifiers(`ptr`: Pointer, `identifiers`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_ids(`ptr`: Pointer, `ids`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Reports emptiness as a UniFFI Byte boolean, 0 or 1, rather than returning a handle.
     */
    fun uniffi_nostr_ffi_fn_method_filter_is_empty(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    /**
     * A single kind crosses as a Long, and the plural form below sends a serialized sequence.
     */
    fun uniffi_nostr_ffi_fn_method_filter_kind(`ptr`: Pointer, `kind`: Long, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_kinds(`ptr`: Pointer, `kinds`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The limit is a raw Long. The range check, if any, happens natively, and remove_limit clears
     * it again.
     */
    fun uniffi_nostr_ffi_fn_method_filter_limit(`ptr`: Pointer, `limit`: Long, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Matches against an event handle and returns a Byte boolean. Neither handle is returned, so
     * both stay owned by the caller.
     */
    fun uniffi_nostr_ffi_fn_method_filter_match_event(`ptr`: Pointer, `event`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun uniffi_nostr_ffi_fn_method_filter_pubkey(`ptr`: Pointer, `pubkey`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_pubkeys(`ptr`: Pointer, `pubkeys`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_reference(`ptr`: Pointer, `reference`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_references(`ptr`: Pointer, `references`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Each remove_* method mirrors an adder above: it takes the same serialized list, or nothing
     * for single-valued fields, and returns a filter handle.
     */
    fun uniffi_nostr_ffi_fn_method_filter_remove_authors(`ptr`: Pointer, `authors`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_custom_tag(`ptr`: Pointer, `tag`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_events(`ptr`: Pointer, `ids`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_hashtags(`ptr`: Pointer, `hashtags`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_identifiers(`ptr`: Pointer, `identifiers`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_ids(`ptr`: Pointer, `ids`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_kinds(`ptr`: Pointer, `kinds`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Takes only the receiver, because a limit is a single value with nothing to select.
     */
    fun uniffi_nostr_ffi_fn_method_filter_remove_limit(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_pubkeys(`ptr`: Pointer, `pubkeys`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_references(`ptr`: Pointer, `references`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_search(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_since(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_remove_until(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The search text travels as a buffer, and remove_search clears it.
     */
    fun uniffi_nostr_ffi_fn_method_filter_search(`ptr`: Pointer, `text`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The time bound is a timestamp handle rather than a number, so it is created first with the
     * timestamp constructors.
     */
    fun uniffi_nostr_ffi_fn_method_filter_since(`ptr`: Pointer, `timestamp`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_filter_until(`ptr`: Pointer, `timestamp`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_clone_imagedimensions(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_imagedimensions(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * width and height cross as 64-bit Longs, and each getter below returns its own value.
     */
    fun uniffi_nostr_ffi_fn_constructor_imagedimensions_new(`width`: Long, `height`: Long, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_imagedimensions_height(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Long

    fun uniffi_nostr_ffi_fn_method_imagedimensions_width(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Long

    /**
     * Keys clone and free follow the usual handle rule of one free per handle. A Keys handle is
     * also what the signing methods elsewhere take.
     */
    fun uniffi_nostr_ffi_fn_clone_keys(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_keys(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The mnemonic, passphrase and account each travel as a buffer. The account is serialized as
     * well, which is how a value that may be absent is passed.
     */
    fun uniffi_nostr_ffi_fn_constructor_keys_from_mnemonic(`mnemonic`: RustBuffer.ByValue, `passphrase`: RustBuffer.ByValue, `account`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The *_str constructors parse text, while from_public_key and new take existing handles.
     * Parse failures arrive through the status struct.
     */
    fun uniffi_nostr_ffi_fn_constructor_keys_from_pk_str(`pk`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_keys_from_public_key(`pk`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_keys_from_sk_str(`sk`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Needs no inputs beyond the status struct and returns a new Keys handle.
     */
    fun uniffi_nostr_ffi_fn_constructor_keys_generate(_uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_keys_new(`sk`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * prefixes is a serialized list, and bech32 is a Byte flag in the 0 and 1 boolean encoding.
     * numCores is a signed Kotlin Byte, so values above 127 cannot be written directly.
     */
    fun uniffi_nostr_ffi_fn_constructor_keys_vanity(`prefixes`: RustBuffer.ByValue, `bech32`: Byte, `numCores`: Byte, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_keys_public_key(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Returns a separate secret-key handle that outlives nothing on its own and must be freed
     * independently of the Keys handle.
     */
    fun uniffi_nostr_ffi_fn_method_keys_secret_key(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Signs the message buffer with the receiver's keys and returns the signature serialized in a
     * caller-owned buffer.
     */
    fun uniffi_nostr_ffi_fn_method_keys_sign_schnorr(`ptr`: Pointer, `message`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_metadata(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_metadata(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Metadata starts either from JSON or empty. The setters below then return handles, while the
     * getters return buffers.
     */
    fun uniffi_nostr_ffi_fn_constructor_metadata_from_json(`json`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_metadata_new(_uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_as_json(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Each getter returns a caller-owned buffer. A field that was never set comes back as an
     * encoded empty value rather than a null Pointer.
     */
    fun uniffi_nostr_ffi_fn_method_metadata_get_about(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_banner(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Looks up a single custom field by a key passed in a buffer.
     */
    fun uniffi_nostr_ffi_fn_method_metadata_get_custom_field(`ptr`: Pointer, `key`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_display_name(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_lud06(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_lud16(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_name(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_nip05(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_picture(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_metadata_get_website(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Each setter takes its value as a buffer and returns a metadata handle the caller owns,
     * separate from the receiver handle.
     */
    fun uniffi_nostr_ffi_fn_method_metadata_set_about(`ptr`: Pointer, `about`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_banner(`ptr`: Pointer, `banner`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Key and value are two buffers in that order, and swapping them compiles without complaint.
     */
    fun uniffi_nostr_ffi_fn_method_metadata_set_custom_field(`ptr`: Pointer, `key`: RustBuffer.ByValue, `value`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_display_name(`ptr`: Pointer, `displayName`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_lud06(`ptr`: Pointer, `lud06`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_lud16(`ptr`: Pointer, `lud16`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_name(`ptr`: Pointer, `name`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_nip05(`ptr`: Pointer, `nip05`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_picture(`ptr`: Pointer, `picture`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_metadata_set_website(`ptr`: Pointer, `website`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_clone_nip19profile(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_nip19profile(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Parses a profile from bech32 or from a nostr URI. Failures come back through the status
     * struct.
     */
    fun uniffi_nostr_ffi_fn_constructor_nip19profile_from_bech32(`bech32`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_nip19profile_from_nostr_uri(`uri`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Combines a public-key handle with a serialized list of relays.
     */
    fun uniffi_nostr_ffi_fn_constructor_nip19profile_new(`publicKey`: Pointer, `relays`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_nip19profile_public_key(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Returns the relay list serialized in one caller-owned buffer.
     */
    fun uniffi_nostr_ffi_fn_method_nip19profile_relays(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_nip19profile_to_bech32(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_nip19profile_to_nostr_uri(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_nostrconnecturi(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_nostrconnecturi(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The only constructor here parses the whole URI string. Every field is then read back through
     * the getters that follow.
     */
    fun uniffi_nostr_ffi_fn_constructor_nostrconnecturi_from_string(`uri`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_nostrconnecturi_description(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_nostrconnecturi_name(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The public key comes back as a handle rather than text, unlike the other connect-URI
     * getters.
     */
    fun uniffi_nostr_ffi_fn_method_nostrconnecturi_public_key(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_nostrconnecturi_relay_url(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_nostrconnecturi_url(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_nostrlibrary(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_nostrlibrary(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Construction takes no inputs, and the single method returns text in a caller-owned buffer.
     */
    fun uniffi_nostr_ffi_fn_constructor_nostrlibrary_new(_uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_nostrlibrary_git_hash_version(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_publickey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_publickey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The four public-key constructors each parse a different encoding, and the three methods
     * after them convert back to text.
     */
    fun uniffi_nostr_ffi_fn_constructor_publickey_from_bech32(`pk`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_publickey_from_bytes(`bytes`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_publickey_from_hex(`hex`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_publickey_from_nostr_uri(`uri`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_publickey_to_bech32(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_publickey_to_hex(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_publickey_to_nostr_uri(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_relayinformationdocument(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_relayinformationdocument(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * The URL and an optional proxy both travel as buffers. Any failure is reported in the status
     * struct rather than as a null handle.
     */
    fun uniffi_nostr_ffi_fn_constructor_relayinformationdocument_get(`url`: RustBuffer.ByValue, `proxy`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_contact(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_description(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_name(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_pubkey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_software(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The supported list arrives as one serialized sequence in a buffer.
     */
    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_supported_nips(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_relayinformationdocument_version(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_secretkey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_secretkey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Secret keys parse from bech32, raw bytes or hex, and the two methods convert back to text.
     * Each result buffer must be freed after reading.
     */
    fun uniffi_nostr_ffi_fn_constructor_secretkey_from_bech32(`sk`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_secretkey_from_bytes(`bytes`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_secretkey_from_hex(`hex`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_secretkey_to_bech32(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_secretkey_to_hex(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_shippingmethod(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_shippingmethod(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * cost is a Double passed by value, while the id is a buffer.
     */
    fun uniffi_nostr_ffi_fn_constructor_shippingmethod_new(`id`: RustBuffer.ByValue, `cost`: Double, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Returns the cost in a serialized buffer, not as the Double it was built from, so the buffer
     * is decoded before use.
     */
    fun uniffi_nostr_ffi_fn_method_shippingmethod_get_shipping_cost(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * name and regions are builder-style methods: each takes a buffer and returns a
     * shipping-method handle the caller owns.
     */
    fun uniffi_nostr_ffi_fn_method_shippingmethod_name(`ptr`: Pointer, `name`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_shippingmethod_regions(`ptr`: Pointer, `regions`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_clone_tag(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_tag(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * A tag can be built from a serialized enum value or parsed from a serialized list of strings.
     * as_enum and as_vec convert back into those two forms.
     */
    fun uniffi_nostr_ffi_fn_constructor_tag_from_enum(`e`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_tag_parse(`data`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_tag_as_enum(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_tag_as_vec(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The tag's kind is returned in a buffer, not as a Long like event kinds.
     */
    fun uniffi_nostr_ffi_fn_method_tag_kind(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_timestamp(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_timestamp(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Seconds cross as a Long, and now() needs no input. as_secs returns the same Long form.
     */
    fun uniffi_nostr_ffi_fn_constructor_timestamp_from_secs(`secs`: Long, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_constructor_timestamp_now(_uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_timestamp_as_secs(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Long

    /**
     * The human-readable form is text in a caller-owned buffer.
     */
    fun uniffi_nostr_ffi_fn_method_timestamp_to_human_datetime(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_unsignedevent(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_unsignedevent(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * An unsigned event can come from JSON or from the builder's to_unsigned methods. sign and
     * add_signature below turn it into a signed event.
     */
    fun uniffi_nostr_ffi_fn_constructor_unsignedevent_from_json(`json`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Attaches a signature supplied in a buffer instead of signing with keys. The result is an
     * event handle the caller owns.
     */
    fun uniffi_nostr_ffi_fn_method_unsignedevent_add_signature(`ptr`: Pointer, `sig`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_unsignedevent_as_json(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_unsignedevent_content(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_method_unsignedevent_created_at(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The id getter returns an event-id handle rather than text.
     */
    fun uniffi_nostr_ffi_fn_method_unsignedevent_id(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_unsignedevent_kind(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Long

    fun uniffi_nostr_ffi_fn_method_unsignedevent_pubkey(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Signs with a Keys handle and returns an event handle. The unsigned handle in `ptr` still has
     * to be freed on its own.
     */
    fun uniffi_nostr_ffi_fn_method_unsignedevent_sign(`ptr`: Pointer, `keys`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_unsignedevent_tags(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_clone_zaprequestdata(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_free_zaprequestdata(`ptr`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Zap request data starts from a public-key handle and a relay list. amount, event_id and
     * lnurl then each return a new handle.
     */
    fun uniffi_nostr_ffi_fn_constructor_zaprequestdata_new(`publicKey`: Pointer, `relays`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The amount is a plain Long passed by value.
     */
    fun uniffi_nostr_ffi_fn_method_zaprequestdata_amount(`ptr`: Pointer, `amount`: Long, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_zaprequestdata_event_id(`ptr`: Pointer, `eventId`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    fun uniffi_nostr_ffi_fn_method_zaprequestdata_lnurl(`ptr`: Pointer, `lnurl`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The func_ entries are free functions with no receiver handle. This one takes secret-key and
     * public-key handles and returns the shared key serialized in a buffer.
     */
    fun uniffi_nostr_ffi_fn_func_generate_shared_key(`secretKey`: Pointer, `publicKey`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The identifier and an optional proxy are buffers. The result is a handle the caller must
     * free.
     */
    fun uniffi_nostr_ffi_fn_func_get_nip05_profile(`nip05`: RustBuffer.ByValue, `proxy`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * Encrypt and decrypt pairs take the same two key handles, with the text in a buffer both
     * ways. Any failure comes back in the status struct.
     */
    fun uniffi_nostr_ffi_fn_func_nip04_decrypt(`secretKey`: Pointer, `publicKey`: Pointer, `encryptedContent`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_func_nip04_encrypt(`secretKey`: Pointer, `publicKey`: Pointer, `content`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_func_nip44_decrypt(`secretKey`: Pointer, `publicKey`: Pointer, `payload`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * The extra version argument is a buffer, so its encoding must match what the native side
     * expects for that field.
     */
    fun uniffi_nostr_ffi_fn_func_nip44_encrypt(`secretKey`: Pointer, `publicKey`: Pointer, `content`: RustBuffer.ByValue, `version`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Returns Unit, so a failed verification can only be seen as an error in the status struct.
     */
    fun uniffi_nostr_ffi_fn_func_verify_nip05(`publicKey`: Pointer, `nip05`: RustBuffer.ByValue, `proxy`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Allocates a native buffer of `size` bytes. Because size is an Int, one buffer cannot exceed
     * Int.MAX_VALUE bytes through this call.
     */
    fun ffi_nostr_ffi_rustbuffer_alloc(`size`: Int, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * ForeignBytes describes memory on the JVM side. UniFFI copies those bytes into a new
     * Rust-owned buffer, so the source can be released once the call returns.
     */
    fun ffi_nostr_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Frees a buffer returned by any function here. A buffer already handed to Rust as an argument
     * must not be freed again.
     */
    fun ffi_nostr_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue, _uniffi_out_err: RustCallStatus): Unit

    /**
     * May return a different buffer than it was given. Only the returned value may be used
     * afterwards, and the old one must not be freed.
     */
    fun ffi_nostr_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue, `additional`: Int, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * Async results follow a fixed order: poll registers `callback`, which runs with callbackData
     * once the future can progress, and poll repeats until the future is ready. complete_* is then
     * called once, and free exactly once. poll reports nothing through its return value.
     */
    fun ffi_nostr_ffi_rust_future_poll_u8(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    /**
     * Cancel asks the future to stop, but it does not release the handle. free must still follow.
     */
    fun ffi_nostr_ffi_rust_future_cancel_u8(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_u8(`handle`: Pointer): Unit

    /**
     * Returns the result as a Byte, with any error in the status struct. u8 and i8 share this
     * Kotlin type, so the sign is up to the reader.
     */
    fun ffi_nostr_ffi_rust_future_complete_u8(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    fun ffi_nostr_ffi_rust_future_poll_i8(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_i8(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_i8(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_i8(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Byte

    /**
     * Both 16-bit variants return a Short. An unsigned value above 32767 reads as negative, for
     * example 40000 reads as -25536.
     */
    fun ffi_nostr_ffi_rust_future_poll_u16(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_u16(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_u16(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_u16(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Short

    fun ffi_nostr_ffi_rust_future_poll_i16(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_i16(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_i16(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_i16(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Short

    /**
     * Both 32-bit variants return Int. A u32 of 3000000000 arrives as -1294967296 and has to be
     * reinterpreted as unsigned.
     */
    fun ffi_nostr_ffi_rust_future_poll_u32(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_u32(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_u32(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_u32(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Int

    fun ffi_nostr_ffi_rust_future_poll_i32(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_i32(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_i32(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_i32(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Int

    /**
     * Both 64-bit variants return Long, with the same two's-complement rule as the narrower
     * unsigned types.
     */
    fun ffi_nostr_ffi_rust_future_poll_u64(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_u64(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_u64(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_u64(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Long

    fun ffi_nostr_ffi_rust_future_poll_i64(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_i64(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_i64(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_i64(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Long

    /**
     * Floating results come back as Float for f32 and Double for f64, with no conversion between
     * the two.
     */
    fun ffi_nostr_ffi_rust_future_poll_f32(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_f32(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_f32(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_f32(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Float

    fun ffi_nostr_ffi_rust_future_poll_f64(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_f64(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_f64(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_f64(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Double

    /**
     * The completed Pointer is an object handle the caller owns and must later free with that
     * object's free function.
     */
    fun ffi_nostr_ffi_rust_future_poll_pointer(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_pointer(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_pointer(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_pointer(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Pointer

    /**
     * The completed buffer is caller-owned and goes to ffi_nostr_ffi_rustbuffer_free after
     * decoding.
     */
    fun ffi_nostr_ffi_rust_future_poll_rust_buffer(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_rust_buffer(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_rust_buffer(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_rust_buffer(`handle`: Pointer, _uniffi_out_err: RustCallStatus): RustBuffer.ByValue

    /**
     * For futures with no value, complete_void only reports the outcome through the status struct.
     */
    fun ffi_nostr_ffi_rust_future_poll_void(`handle`: Pointer, `callback`: UniFffiRustFutureContinuationCallbackType, `callbackData`: USize): Unit

    fun ffi_nostr_ffi_rust_future_cancel_void(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_free_void(`handle`: Pointer): Unit

    fun ffi_nostr_ffi_rust_future_complete_void(`handle`: Pointer, _uniffi_out_err: RustCallStatus): Unit

    /**
     * Each checksum returns a Short tied to one native function. In UniFFI these are checked
     * against the values the bindings expect, and a mismatch means the library and these
     * declarations disagree about that function.
     */
    fun uniffi_nostr_ffi_checksum_func_generate_shared_key(): Short

    fun uniffi_nostr_ffi_checksum_func_get_nip05_profile(): Short

    fun uniffi_nostr_ffi_checksum_func_nip04_decrypt(): Short

    fun uniffi_nostr_ffi_checksum_func_nip04_encrypt(): Short

    fun uniffi_nostr_ffi_checksum_func_nip44_decrypt(): Short

    fun uniffi_nostr_ffi_checksum_func_nip44_encrypt(): Short

    fun uniffi_nostr_ffi_checksum_func_verify_nip05(): Short

    /**
     * Method checksums cover each exported method under the same mismatch rule.
     */
    fun uniffi_nostr_ffi_checksum_method_contact_alias(): Short

    fun uniffi_nostr_ffi_checksum_method_contact_public_key(): Short

    fun uniffi_nostr_ffi_checksum_method_contact_relay_url(): Short

    fun uniffi_nostr_ffi_checksum_method_event_as_json(): Short

    fun uniffi_nostr_ffi_checksum_method_event_content(): Short

    fun uniffi_nostr_ffi_checksum_method_event_coordinates(): Short

    fun uniffi_nostr_ffi_checksum_method_event_created_at(): Short

    fun uniffi_nostr_ffi_checksum_method_event_event_ids(): Short

    fun uniffi_nostr_ffi_checksum_method_event_expiration(): Short

    fun uniffi_nostr_ffi_checksum_method_event_id(): Short

    fun uniffi_nostr_ffi_checksum_method_event_identifier(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_ephemeral(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_expired(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_job_request(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_job_result(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_parameterized_replaceable(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_regular(): Short

    fun uniffi_nostr_ffi_checksum_method_event_is_replaceable(): Short

    fun uniffi_nostr_ffi_checksum_method_event_kind(): Short

    fun uniffi_nostr_ffi_checksum_method_event_pubkey(): Short

    fun uniffi_nostr_ffi_checksum_method_event_public_keys(): Short

    fun uniffi_nostr_ffi_checksum_method_event_signature(): Short

    fun uniffi_nostr_ffi_checksum_method_event_tags(): Short

    fun uniffi_nostr_ffi_checksum_method_event_verify(): Short

    fun uniffi_nostr_ffi_checksum_method_event_verify_id(): Short

    fun uniffi_nostr_ffi_checksum_method_event_verify_signature(): Short

    fun uniffi_nostr_ffi_checksum_method_eventbuilder_to_event(): Short

    fun uniffi_nostr_ffi_checksum_method_eventbuilder_to_pow_event(): Short

    fun uniffi_nostr_ffi_checksum_method_eventbuilder_to_unsigned_event(): Short

    fun uniffi_nostr_ffi_checksum_method_eventbuilder_to_unsigned_pow_event(): Short

    fun uniffi_nostr_ffi_checksum_method_eventid_as_bytes(): Short

    fun uniffi_nostr_ffi_checksum_method_eventid_to_bech32(): Short

    fun uniffi_nostr_ffi_checksum_method_eventid_to_hex(): Short

    fun uniffi_nostr_ffi_checksum_method_eventid_to_nostr_uri(): Short

    fun uniffi_nostr_ffi_checksum_method_filemetadata_aes_256_gcm(): Short

    fun uniffi_nostr_ffi_checksum_method_filemetadata_blurhash(): Short

    fun uniffi_nostr_ffi_checksum_method_filemetadata_dimensions(): Short

    fun uniffi_nostr_ffi_checksum_method_filemetadata_magnet(): Short

    fun uniffi_nostr_ffi_checksum_method_filemetadata_size(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_as_json(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_author(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_authors(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_custom_tag(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_event(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_events(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_hashtag(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_hashtags(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_id(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_identifier(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_identifiers(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_ids(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_is_empty(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_kind(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_kinds(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_limit(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_match_event(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_pubkey(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_pubkeys(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_reference(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_references(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_authors(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_custom_tag(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_events(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_hashtags(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_identifiers(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_ids(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_kinds(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_limit(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_pubkeys(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_references(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_search(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_since(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_remove_until(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_search(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_since(): Short

    fun uniffi_nostr_ffi_checksum_method_filter_until(): Short

    fun uniffi_nostr_ffi_checksum_method_imagedimensions_height(): Short

    fun uniffi_nostr_ffi_checksum_method_imagedimensions_width(): Short

    fun uniffi_nostr_ffi_checksum_method_keys_public_key(): Short

    fun uniffi_nostr_ffi_checksum_method_keys_secret_key(): Short

    fun uniffi_nostr_ffi_checksum_method_keys_sign_schnorr(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_as_json(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_about(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_banner(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_custom_field(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_display_name(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_lud06(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_lud16(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_name(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_nip05(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_picture(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_get_website(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_about(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_banner(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_custom_field(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_display_name(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_lud06(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_lud16(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_name(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_nip05(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_picture(): Short

    fun uniffi_nostr_ffi_checksum_method_metadata_set_website(): Short

    fun uniffi_nostr_ffi_checksum_method_nip19profile_public_key(): Short

    fun uniffi_nostr_ffi_checksum_method_nip19profile_relays(): Short

    fun uniffi_nostr_ffi_checksum_method_nip19profile_to_bech32(): Short

    fun uniffi_nostr_ffi_checksum_method_nip19profile_to_nostr_uri(): Short

    fun uniffi_nostr_ffi_checksum_method_nostrconnecturi_description(): Short

    fun uniffi_nostr_ffi_checksum_method_nostrconnecturi_name(): Short

    fun uniffi_nostr_ffi_checksum_method_nostrconnecturi_public_key(): Short

    fun uniffi_nostr_ffi_checksum_method_nostrconnecturi_relay_url(): Short

    fun uniffi_nostr_ffi_checksum_method_nostrconnecturi_url(): Short

    fun uniffi_nostr_ffi_checksum_method_nostrlibrary_git_hash_version(): Short

    fun uniffi_nostr_ffi_checksum_method_publickey_to_bech32(): Short

    fun uniffi_nostr_ffi_checksum_method_publickey_to_hex(): Short

    fun uniffi_nostr_ffi_checksum_method_publickey_to_nostr_uri(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_contact(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_description(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_name(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_pubkey(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_software(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_supported_nips(): Short

    fun uniffi_nostr_ffi_checksum_method_relayinformationdocument_version(): Short

    fun uniffi_nostr_ffi_checksum_method_secretkey_to_bech32(): Short

    fun uniffi_nostr_ffi_checksum_method_secretkey_to_hex(): Short

    fun uniffi_nostr_ffi_checksum_method_shippingmethod_get_shipping_cost(): Short

    fun uniffi_nostr_ffi_checksum_method_shippingmethod_name(): Short

    fun uniffi_nostr_ffi_checksum_method_shippingmethod_regions(): Short

    fun uniffi_nostr_ffi_checksum_method_tag_as_enum(): Short

    fun uniffi_nostr_ffi_checksum_method_tag_as_vec(): Short

    fun uniffi_nostr_ffi_checksum_method_tag_kind(): Short

    fun uniffi_nostr_ffi_checksum_method_timestamp_as_secs(): Short

    fun uniffi_nostr_ffi_checksum_method_timestamp_to_human_datetime(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_add_signature(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_as_json(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_content(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_created_at(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_id(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_kind(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_pubkey(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_sign(): Short

    fun uniffi_nostr_ffi_checksum_method_unsignedevent_tags(): Short

    fun uniffi_nostr_ffi_checksum_method_zaprequestdata_amount(): Short

    fun uniffi_nostr_ffi_checksum_method_zaprequestdata_event_id(): Short

    fun uniffi_nostr_ffi_checksum_method_zaprequestdata_lnurl(): Short

    /**
     * Constructor checksums are the last group and use the same comparison.
     */
    fun uniffi_nostr_ffi_checksum_constructor_contact_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_event_from_json(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_add_recommended_relay(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_auth(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_award_badge(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_define_badge(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_delete(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_file_metadata(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_hide_channel_msg(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_http_auth(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_job_feedback(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_job_request(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_job_result(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_live_event(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_live_event_msg(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_long_form_text_note(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_mute_channel_user(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_channel(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_channel_msg(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_encrypted_direct_msg(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_product_data(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_reaction(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_stall_data(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_text_note(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_zap_receipt(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_new_zap_request(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_nostr_connect(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_profile_badges(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_relay_list(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_report(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_repost(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_set_channel_metadata(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_set_contact_list(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventbuilder_set_metadata(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventid_from_bech32(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventid_from_bytes(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventid_from_hex(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventid_from_nostr_uri(): Short

    fun uniffi_nostr_ffi_checksum_constructor_eventid_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_filemetadata_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_filter_from_json(): Short

    fun uniffi_nostr_ffi_checksum_constructor_filter_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_imagedimensions_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_from_mnemonic(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_from_pk_str(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_from_public_key(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_from_sk_str(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_generate(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_keys_vanity(): Short

    fun uniffi_nostr_ffi_checksum_constructor_metadata_from_json(): Short

    fun uniffi_nostr_ffi_checksum_constructor_metadata_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_nip19profile_from_bech32(): Short

    fun uniffi_nostr_ffi_checksum_constructor_nip19profile_from_nostr_uri(): Short

    fun uniffi_nostr_ffi_checksum_constructor_nip19profile_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_nostrconnecturi_from_string(): Short

    fun uniffi_nostr_ffi_checksum_constructor_nostrlibrary_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_publickey_from_bech32(): Short

    fun uniffi_nostr_ffi_checksum_constructor_publickey_from_bytes(): Short

    fun uniffi_nostr_ffi_checksum_constructor_publickey_from_hex(): Short

    fun uniffi_nostr_ffi_checksum_constructor_publickey_from_nostr_uri(): Short

    fun uniffi_nostr_ffi_checksum_constructor_relayinformationdocument_get(): Short

    fun uniffi_nostr_ffi_checksum_constructor_secretkey_from_bech32(): Short

    fun uniffi_nostr_ffi_checksum_constructor_secretkey_from_bytes(): Short

    fun uniffi_nostr_ffi_checksum_constructor_secretkey_from_hex(): Short

    fun uniffi_nostr_ffi_checksum_constructor_shippingmethod_new(): Short

    fun uniffi_nostr_ffi_checksum_constructor_tag_from_enum(): Short

    fun uniffi_nostr_ffi_checksum_constructor_tag_parse(): Short

    fun uniffi_nostr_ffi_checksum_constructor_timestamp_from_secs(): Short

    fun uniffi_nostr_ffi_checksum_constructor_timestamp_now(): Short

    fun uniffi_nostr_ffi_checksum_constructor_unsignedevent_from_json(): Short

    fun uniffi_nostr_ffi_checksum_constructor_zaprequestdata_new(): Short

    /**
     * Returns the version of the FFI contract the library was built against. A different value
     * means the calling conventions themselves differ, so no other function here can be relied on.
     */
    fun ffi_nostr_ffi_uniffi_contract_version(): Int

}
