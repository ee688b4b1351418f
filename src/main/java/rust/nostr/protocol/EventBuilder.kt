/*
 * Wraps a native event builder. The primary constructor, or one of the companion factories, lowers
 * Kotlin arguments through FfiConverter objects into a native constructor and wraps the returned
 * pointer in a new EventBuilder. The four finishing methods pass the held pointer through
 * callWithPointer, together with keys or a public key, and lift the result into an Event or
 * UnsignedEvent. Factories and methods marked @Throws use rustCallWithError, which turns a native
 * error status into NostrException; the rest use rustCall and declare no error. freeRustArcPtr
 * releases the native builder unless the instance holds no pointer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Builds an event of a given kind, content and tags; toEvent signs it, toUnsignedEvent
 * leaves it unsigned. Each constructor below gives the kind and tags of its NIP.
 */
open class EventBuilder : FFIObject, EventBuilderInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * The kind is lowered as an unsigned 64-bit value and tags as a sequence. No error is declared
     * for this constructor.
     */
    constructor(`kind`: ULong, `content`: String, `tags`: List<Tag>) :
        this(
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new(
                    FfiConverterULong.lower(`kind`),
                    FfiConverterString.lower(`content`),
                    FfiConverterSequenceTypeTag.lower(`tags`),
                    _status,
                )
            }
        )

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_eventbuilder(pointer!!, status)
        }
    }

    /**
     * Skips the native free when pointer is null, which is the case for an instance built with
     * NoPointer.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_eventbuilder(ptr, status)
            }
        }
    }

    @Throws(NostrException::class)
    override fun `toEvent`(`keys`: Keys): Event {
        return FfiConverterTypeEvent.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventbuilder_to_event(
                        it,
                        FfiConverterTypeKeys.lower(`keys`),
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Mines a nonce tag until the id has at least difficulty leading zero bits (NIP-13).
     */
    @Throws(NostrException::class)
    override fun `toPowEvent`(`keys`: Keys, `difficulty`: UByte): Event {
        // difficulty is a UByte, so a value from 0 to 255 can be requested; it is lowered
        // unchanged, next to the keys.
        return FfiConverterTypeEvent.lift(
            callWithPointer {
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventbuilder_to_pow_event(
                        it,
                        FfiConverterTypeKeys.lower(`keys`),
                        FfiConverterUByte.lower(`difficulty`),
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Unlike toEvent, this needs only a public key and uses rustCall, so it declares no
     * NostrException; the native result is lifted into an UnsignedEvent.
     */
    override fun `toUnsignedEvent`(`publicKey`: PublicKey): UnsignedEvent {
        return FfiConverterTypeUnsignedEvent.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventbuilder_to_unsigned_event(
                        it,
                        FfiConverterTypePublicKey.lower(`publicKey`),
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Combines the two previous paths: the same 0 to 255 difficulty range as toPowEvent, but it
     * takes a public key, declares no error and returns an UnsignedEvent.
     */
    override fun `toUnsignedPowEvent`(`publicKey`: PublicKey, `difficulty`: UByte): UnsignedEvent {
        return FfiConverterTypeUnsignedEvent.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_eventbuilder_to_unsigned_pow_event(
                        it,
                        FfiConverterTypePublicKey.lower(`publicKey`),
                        FfiConverterUByte.lower(`difficulty`),
                        _status,
                    )
                }
            }
        )
    }

    /**
     * Each factory builds one native builder and wraps its pointer, so every call returns a fresh
     * EventBuilder; the companion itself keeps no state.
     */
    companion object {
        @Throws(NostrException::class)
        fun `addRecommendedRelay`(`url`: String): EventBuilder {
            // The URL is lowered as a plain string, and any native error status comes back as
            // NostrException.
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_add_recommended_relay(
                        FfiConverterString.lower(`url`),
                        _status,
                    )
                }
            )
        }

        @Throws(NostrException::class)
        fun `auth`(`challenge`: String, `relayUrl`: String): EventBuilder {
            // Both strings are required, and a native error status is raised as NostrException.
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_auth(
                        FfiConverterString.lower(`challenge`),
                        FfiConverterString.lower(`relayUrl`),
                        _status,
                    )
                }
            )
        }

        @Throws(NostrException::class)
        fun `awardBadge`(`badgeDefinition`: Event, `awardedPubkeys`: List<PublicKey>): EventBuilder {
            // Takes the badge definition as a whole Event and the awardees as a sequence of public
            // keys; an empty list is lowered as an empty sequence, not rejected here.
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_award_badge(
                        FfiConverterTypeEvent.lower(`badgeDefinition`),
                        FfiConverterSequenceTypePublicKey.lower(`awardedPubkeys`),
                        _status,
                    )
                }
            )
        }

        /**
         * Only badgeId is required. Each null among name, description, image and imageDimensions
         * is lowered as an absent optional, and an empty thumbnails list as an empty sequence; no
         * error is declared.
         */
        fun `defineBadge`(`badgeId`: String, `name`: String?, `description`: String?, `image`: String?, `imageDimensions`: ImageDimensions?, `thumbnails`: List<Image>): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_define_badge(
                        FfiConverterString.lower(`badgeId`),
                        FfiConverterOptionalString.lower(`name`),
                        FfiConverterOptionalString.lower(`description`),
                        FfiConverterOptionalString.lower(`image`),
                        FfiConverterOptionalTypeImageDimensions.lower(`imageDimensions`),
                        FfiConverterSequenceTypeImage.lower(`thumbnails`),
                        _status,
                    )
                }
            )
        }

        /**
         * The ids go as a sequence and a null reason as an absent optional; no NostrException is
         * declared for this factory.
         */
        fun `delete`(`ids`: List<EventId>, `reason`: String?): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_delete(
                        FfiConverterSequenceTypeEventId.lower(`ids`),
                        FfiConverterOptionalString.lower(`reason`),
                        _status,
                    )
                }
            )
        }

        /**
         * Both arguments are required; the FileMetadata record is lowered through its own
         * converter in one argument.
         */
        fun `fileMetadata`(`description`: String, `metadata`: FileMetadata): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_file_metadata(
                        FfiConverterString.lower(`description`),
                        FfiConverterTypeFileMetadata.lower(`metadata`),
                        _status,
                    )
                }
            )
        }

        /**
         * Targets a single message id; a null reason is lowered as absent.
         */
        fun `hideChannelMsg`(`messageId`: EventId, `reason`: String?): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_hide_channel_msg(
                        FfiConverterTypeEventId.lower(`messageId`),
                        FfiConverterOptionalString.lower(`reason`),
                        _status,
                    )
                }
            )
        }

        /**
         * All request details travel in one HttpData record; a native error status raises
         * NostrException.
         */
        @Throws(NostrException::class)
        fun `httpAuth`(`data`: HttpData): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_http_auth(
                        FfiConverterTypeHttpData.lower(`data`),
                        _status,
                    )
                }
            )
        }

        /**
         * The status enum is lowered by its own converter and amountMillisats as an unsigned
         * 64-bit number. extraInfo, bolt11 and payload may each be null and then go as absent
         * optionals; errors surface as NostrException.
         */
        @Throws(NostrException::class)
        fun `jobFeedback`(`jobRequest`: Event, `status`: DataVendingMachineStatus, `extraInfo`: String?, `amountMillisats`: ULong, `bolt11`: String?, `payload`: String?): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_job_feedback(
                        FfiConverterTypeEvent.lower(`jobRequest`),
                        FfiConverterTypeDataVendingMachineStatus.lower(`status`),
                        FfiConverterOptionalString.lower(`extraInfo`),
                        FfiConverterULong.lower(`amountMillisats`),
                        FfiConverterOptionalString.lower(`bolt11`),
                        FfiConverterOptionalString.lower(`payload`),
                        _status,
                    )
                }
            )
        }

        /**
         * Any kind that fits a ULong can be passed in, with tags lowered as a sequence; a native
         * error status is raised as NostrException.
         */
        @Throws(NostrException::class)
        fun `jobRequest`(`kind`: ULong, `tags`: List<Tag>): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_job_request(
                        FfiConverterULong.lower(`kind`),
                        FfiConverterSequenceTypeTag.lower(`tags`),
                        _status,
                    )
                }
            )
        }

        /**
         * Refers back to the request Event. bolt11 may be null, while amountMillisats is always
         * sent, zero included.
         */
        @Throws(NostrException::class)
        fun `jobResult`(`jobRequest`: Event, `amountMillisats`: ULong, `bolt11`: String?): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_job_result(
                        FfiConverterTypeEvent.lower(`jobRequest`),
                        FfiConverterULong.lower(`amountMillisats`),
                        FfiConverterOptionalString.lower(`bolt11`),
                        _status,
                    )
                }
            )
        }

        /**
         * Lowers the whole LiveEvent record as one argument and declares no error.
         */
        fun `liveEvent`(`liveEvent`: LiveEvent): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_live_event(
                        FfiConverterTypeLiveEvent.lower(`liveEvent`),
                        _status,
                    )
                }
            )
        }

        /**
         * liveEventId is a plain String, not an EventId. relayUrl may be null, tags are lowered as
         * a sequence, and native errors raise NostrException.
         */
        @Throws(NostrException::class)
        fun `liveEventMsg`(`liveEventId`: String, `liveEventHost`: PublicKey, `content`: String, `relayUrl`: String?, `tags`: List<Tag>): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_live_event_msg(
                        FfiConverterString.lower(`liveEventId`),
                        FfiConverterTypePublicKey.lower(`liveEventHost`),
                        FfiConverterString.lower(`content`),
                        FfiConverterOptionalString.lower(`relayUrl`),
                        FfiConverterSequenceTypeTag.lower(`tags`),
                        _status,
                    )
                }
            )
        }

        /**
         * Has the same argument shape as newTextNote, content plus tags, but calls a separate
         * native constructor.
         */
        fun `longFormTextNote`(`content`: String, `tags`: List<Tag>): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_long_form_text_note(
                        FfiConverterString.lower(`content`),
                        FfiConverterSequenceTypeTag.lower(`tags`),
                        _status,
                    )
                }
            )
        }

        /**
         * Counterpart of hideChannelMsg for a user: it takes a public key and an optional reason.
         */
        fun `muteChannelUser`(`publicKey`: PublicKey, `reason`: String?): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_mute_channel_user(
                        FfiConverterTypePublicKey.lower(`publicKey`),
                        FfiConverterOptionalString.lower(`reason`),
                        _status,
                    )
                }
            )
        }

        /**
         * Takes only the Metadata record, with no channel id, unlike setChannelMetadata and
         * newChannelMsg.
         */
        fun `newChannel`(`metadata`: Metadata): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_channel(
                        FfiConverterTypeMetadata.lower(`metadata`),
                        _status,
                    )
                }
            )
        }

        /**
         * Here relayUrl is required, whereas setChannelMetadata accepts null; a native error
         * status raises NostrException.
         */
        @Throws(NostrException::class)
        fun `newChannelMsg`(`channelId`: EventId, `relayUrl`: String, `content`: String): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_channel_msg(
                        FfiConverterTypeEventId.lower(`channelId`),
                        FfiConverterString.lower(`relayUrl`),
                        FfiConverterString.lower(`content`),
                        _status,
                    )
                }
            )
        }

        /**
         * Takes the sender's full Keys when the builder is made rather than at toEvent. replyTo
         * may be null and is then lowered as an absent EventId.
         */
        @Throws(NostrException::class)
        fun `newEncryptedDirectMsg`(`senderKeys`: Keys, `receiverPubkey`: PublicKey, `content`: String, `replyTo`: EventId?): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_encrypted_direct_msg(
                        FfiConverterTypeKeys.lower(`senderKeys`),
                        FfiConverterTypePublicKey.lower(`receiverPubkey`),
                        FfiConverterString.lower(`content`),
                        FfiConverterOptionalTypeEventId.lower(`replyTo`),
                        _status,
                    )
                }
            )
        }

        /**
         * Lowers one ProductData record and declares no error.
         */
        fun `newProductData`(`data`: ProductData): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_product_data(
                        FfiConverterTypeProductData.lower(`data`),
                        _status,
                    )
                }
            )
        }

        /**
         * Takes the target id, a public key and the content string, all required; no error is
         * declared.
         */
        fun `newReaction`(`eventId`: EventId, `publicKey`: PublicKey, `content`: String): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_reaction(
                        FfiConverterTypeEventId.lower(`eventId`),
                        FfiConverterTypePublicKey.lower(`publicKey`),
                        FfiConverterString.lower(`content`),
                        _status,
                    )
                }
            )
        }

        /**
         * Lowers one StallData record and declares no error.
         */
        fun `newStallData`(`data`: StallData): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_stall_data(
                        FfiConverterTypeStallData.lower(`data`),
                        _status,
                    )
                }
            )
        }

        /**
         * tags may be empty, which lowers to an empty sequence; no error is declared.
         */
        fun `newTextNote`(`content`: String, `tags`: List<Tag>): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_text_note(
                        FfiConverterString.lower(`content`),
                        FfiConverterSequenceTypeTag.lower(`tags`),
                        _status,
                    )
                }
            )
        }

        /**
         * preimage may be null, while bolt11 and the zapRequest Event are required; a native
         * failure raises NostrException.
         */
        @Throws(NostrException::class)
        fun `newZapReceipt`(`bolt11`: String, `preimage`: String?, `zapRequest`: Event): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_zap_receipt(
                        FfiConverterString.lower(`bolt11`),
                        FfiConverterOptionalString.lower(`preimage`),
                        FfiConverterTypeEvent.lower(`zapRequest`),
                        _status,
                    )
                }
            )
        }

        /**
         * All request fields come in one ZapRequestData record; no error is declared.
         */
        fun `newZapRequest`(`data`: ZapRequestData): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_new_zap_request(
                        FfiConverterTypeZapRequestData.lower(`data`),
                        _status,
                    )
                }
            )
        }

        /**
         * Like newEncryptedDirectMsg, this takes the sender Keys and a receiver key when the
         * builder is made; the message is lowered through its own converter.
         */
        @Throws(NostrException::class)
        fun `nostrConnect`(`senderKeys`: Keys, `receiverPubkey`: PublicKey, `msg`: NostrConnectMessage): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_nostr_connect(
                        FfiConverterTypeKeys.lower(`senderKeys`),
                        FfiConverterTypePublicKey.lower(`receiverPubkey`),
                        FfiConverterTypeNostrConnectMessage.lower(`msg`),
                        _status,
                    )
                }
            )
        }

        /**
         * The two event lists and the awarded key go as separate arguments. Nothing on the Kotlin
         * side pairs definitions with awards, so lists of different lengths still reach the native
         * call.
         */
        @Throws(NostrException::class)
        fun `profileBadges`(`badgeDefinitions`: List<Event>, `badgeAwards`: List<Event>, `pubkeyAwarded`: PublicKey): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_profile_badges(
                        FfiConverterSequenceTypeEvent.lower(`badgeDefinitions`),
                        FfiConverterSequenceTypeEvent.lower(`badgeAwards`),
                        FfiConverterTypePublicKey.lower(`pubkeyAwarded`),
                        _status,
                    )
                }
            )
        }

        /**
         * Map keys go as strings, and each null value goes as an absent RelayMetadata; for
         * example, mapOf(u to null) sends u with no metadata.
         */
        @Throws(NostrException::class)
        fun `relayList`(`list`: Map<String, RelayMetadata?>): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_relay_list(
                        FfiConverterMapStringOptionalTypeRelayMetadata.lower(`list`),
                        _status,
                    )
                }
            )
        }

        /**
         * Note the argument order: tags come before content, the reverse of newTextNote.
         */
        fun `report`(`tags`: List<Tag>, `content`: String): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_report(
                        FfiConverterSequenceTypeTag.lower(`tags`),
                        FfiConverterString.lower(`content`),
                        _status,
                    )
                }
            )
        }

        /**
         * Takes the reposted event's id and a public key, both required; no error is declared.
         */
        fun `repost`(`eventId`: EventId, `publicKey`: PublicKey): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_repost(
                        FfiConverterTypeEventId.lower(`eventId`),
                        FfiConverterTypePublicKey.lower(`publicKey`),
                        _status,
                    )
                }
            )
        }

        /**
         * relayUrl may be null and metadata is required; a native error status is mapped to
         * NostrException.
         */
        @Throws(NostrException::class)
        fun `setChannelMetadata`(`channelId`: EventId, `relayUrl`: String?, `metadata`: Metadata): EventBuilder {
            return EventBuilder(
                rustCallWithError(NostrException) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_set_channel_metadata(
                        FfiConverterTypeEventId.lower(`channelId`),
                        FfiConverterOptionalString.lower(`relayUrl`),
                        FfiConverterTypeMetadata.lower(`metadata`),
                        _status,
                    )
                }
            )
        }

        /**
         * Each Contact is lowered by the sequence converter, and an empty list is passed as an
         * empty sequence; no error is declared.
         */
        fun `setContactList`(`list`: List<Contact>): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_set_contact_list(
                        FfiConverterSequenceTypeContact.lower(`list`),
                        _status,
                    )
                }
            )
        }

        /**
         * Sends the same Metadata record type as newChannel, but to a different native
         * constructor.
         */
        fun `setMetadata`(`metadata`: Metadata): EventBuilder {
            return EventBuilder(
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_eventbuilder_set_metadata(
                        FfiConverterTypeMetadata.lower(`metadata`),
                        _status,
                    )
                }
            )
        }
    }
}
