/*
 * Converts TagEnum values to and from a flat byte layout in a ByteBuffer. Each value is a 4-byte
 * integer variant number from 1 to 55, followed by that variant's fields, and each field is
 * encoded by its own FfiConverter object. write produces this layout, and read consumes it in the
 * same order to rebuild the matching TagEnum subtype. allocationSize reports how many bytes write
 * will need, so a caller can size the buffer before writing. The three methods share no state, so
 * they stay consistent only while the variant numbers, the field order and the per-field
 * converters agree across all three.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * As a stateless Kotlin object there is one shared instance, and its only content is the numbering
 * scheme repeated in the three when blocks below.
 */
public object FfiConverterTypeTagEnum: FfiConverterRustBuffer<TagEnum> {
    /**
     * Expects the buffer to be positioned at the start of a TagEnum laid out by write, and leaves
     * the position just past the last field of the decoded variant. If a field converter fails
     * partway through, the position has already moved past the bytes read so far.
     */
    override fun read(buf: ByteBuffer): TagEnum {
        // getInt consumes 4 bytes as the variant number. Any value outside 1..55, such as 0, 56 or
        // a negative number, falls to the else branch and throws RuntimeException after those 4
        // bytes are consumed. If fewer than 4 bytes remain, ByteBuffer throws
        // BufferUnderflowException before any branch is chosen.
        return when(buf.getInt()) {
            // Kotlin evaluates constructor arguments left to right, so argument order here is the
            // on-buffer field order. For Unknown the buffer holds a TagKind and then a sequence of
            // strings, matching the two calls under number 1 in write.
            1 -> TagEnum.Unknown(
                FfiConverterTypeTagKind.read(buf),
                FfiConverterSequenceString.read(buf),
                )
            // EventTag reads a required event id and then two optional fields, relay URL and
            // marker. The optional converters decide how an absent value is marked in the buffer,
            // so write must use the same optional converters for the same positions.
            2 -> TagEnum.EventTag(
                FfiConverterTypeEventId.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalTypeMarker.read(buf),
                )
            // PublicKeyTag puts two optional strings after the key, relay URL and then alias.
            // Because both have the same type, swapping them here or in write would exchange the
            // values without any error.
            3 -> TagEnum.PublicKeyTag(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            // EventReport and PubKeyReport (number 5) both end with a Report. Only the first field
            // type and the variant number tell them apart.
            4 -> TagEnum.EventReport(
                FfiConverterTypeEventId.read(buf),
                FfiConverterTypeReport.read(buf),
                )
            5 -> TagEnum.PubKeyReport(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterTypeReport.read(buf),
                )
            // PubKeyLiveEvent is the only variant with four fields where a required value, the
            // LiveEventMarker, sits between two optional strings. Its order must stay key, relay
            // URL, marker, proof.
            6 -> TagEnum.PubKeyLiveEvent(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterTypeLiveEventMarker.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            7 -> TagEnum.Reference(
                FfiConverterString.read(buf),
                )
            8 -> TagEnum.RelayMetadataTag(
                FfiConverterString.read(buf),
                FfiConverterOptionalTypeRelayMetadata.read(buf),
                )
            // Hashtag, Geohash and Identifier (9, 10, 11) each carry a single string, so the
            // variant number alone gives the string its meaning. Renumbering any of them in only
            // one method would silently turn one kind into another.
            9 -> TagEnum.Hashtag(
                FfiConverterString.read(buf),
                )
            10 -> TagEnum.Geohash(
                FfiConverterString.read(buf),
                )
            11 -> TagEnum.Identifier(
                FfiConverterString.read(buf),
                )
            12 -> TagEnum.ExternalIdentityTag(
                FfiConverterTypeIdentity.read(buf),
                )
            // Variant A starts with an unsigned 64-bit kind read by FfiConverterULong, then a
            // public key, a required identifier string and an optional relay URL. The number 13
            // and this order are mirrored in the A branch of write.
            13 -> TagEnum.A(
                FfiConverterULong.read(buf),
                FfiConverterTypePublicKey.read(buf),
                FfiConverterString.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            14 -> TagEnum.RelayUrl(
                FfiConverterString.read(buf),
                )
            // Worked example: a buffer whose first int is 15 yields Pow. It then reads the nonce
            // as a string and the difficulty as a UByte, in that order, and only the UByte
            // converter decides how many bytes the difficulty takes.
            15 -> TagEnum.Pow(
                FfiConverterString.read(buf),
                FfiConverterUByte.read(buf),
                )
            // Delegation reads two required strings after the delegator key, conditions first and
            // sig second. Both are plain strings, so their order is kept only by the matching
            // order in write.
            16 -> TagEnum.Delegation(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            17 -> TagEnum.ContentWarning(
                FfiConverterOptionalString.read(buf),
                )
            // Expiration, PublishedAt (32), Starts (43) and Ends (44) all hold one Timestamp. The
            // variant number is what separates an expiry from a publication, start or end time.
            18 -> TagEnum.Expiration(
                FfiConverterTypeTimestamp.read(buf),
                )
            19 -> TagEnum.Subject(
                FfiConverterString.read(buf),
                )
            20 -> TagEnum.Challenge(
                FfiConverterString.read(buf),
                )
            21 -> TagEnum.Title(
                FfiConverterString.read(buf),
                )
            22 -> TagEnum.Image(
                FfiConverterString.read(buf),
                FfiConverterOptionalTypeImageDimensions.read(buf),
                )
            // Thumb has exactly the same layout as Image (22): a URL string followed by optional
            // ImageDimensions. Dim (38), by contrast, carries required dimensions with no URL.
            23 -> TagEnum.Thumb(
                FfiConverterString.read(buf),
                FfiConverterOptionalTypeImageDimensions.read(buf),
                )
            24 -> TagEnum.Summary(
                FfiConverterString.read(buf),
                )
            25 -> TagEnum.Description(
                FfiConverterString.read(buf),
                )
            26 -> TagEnum.Bolt11(
                FfiConverterString.read(buf),
                )
            27 -> TagEnum.Preimage(
                FfiConverterString.read(buf),
                )
            28 -> TagEnum.Relays(
                FfiConverterSequenceString.read(buf),
                )
            // Amount reads an unsigned 64-bit millisats value and then an optional bolt11 string.
            // It differs from variant 26, where the bolt11 string is the only field and is
            // required.
            29 -> TagEnum.Amount(
                FfiConverterULong.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            30 -> TagEnum.Lnurl(
                FfiConverterString.read(buf),
                )
            31 -> TagEnum.Name(
                FfiConverterString.read(buf),
                )
            32 -> TagEnum.PublishedAt(
                FfiConverterTypeTimestamp.read(buf),
                )
            33 -> TagEnum.UrlTag(
                FfiConverterString.read(buf),
                )
            34 -> TagEnum.MimeType(
                FfiConverterString.read(buf),
                )
            // Aes256Gcm stores key and iv as two consecutive strings. Reordering them on either
            // side would hand the iv back as the key without any decoding error.
            35 -> TagEnum.Aes256Gcm(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            36 -> TagEnum.Sha256(
                FfiConverterString.read(buf),
                )
            37 -> TagEnum.Size(
                FfiConverterULong.read(buf),
                )
            38 -> TagEnum.Dim(
                FfiConverterTypeImageDimensions.read(buf),
                )
            39 -> TagEnum.Magnet(
                FfiConverterString.read(buf),
                )
            40 -> TagEnum.Blurhash(
                FfiConverterString.read(buf),
                )
            // Streaming and Recording (41, 42) share a single-URL layout, as do UrlTag (33) and
            // AbsoluteUrl (48). Their numbers must stay distinct and stay identical in read and
            // write.
            41 -> TagEnum.Streaming(
                FfiConverterString.read(buf),
                )
            42 -> TagEnum.Recording(
                FfiConverterString.read(buf),
                )
            43 -> TagEnum.Starts(
                FfiConverterTypeTimestamp.read(buf),
                )
            44 -> TagEnum.Ends(
                FfiConverterTypeTimestamp.read(buf),
                )
            45 -> TagEnum.LiveEventStatusTag(
                FfiConverterTypeLiveEventStatus.read(buf),
                )
            // CurrentParticipants and TotalParticipants (47) both hold one unsigned 64-bit count.
            // Only the variant number tells the two counts apart.
            46 -> TagEnum.CurrentParticipants(
                FfiConverterULong.read(buf),
                )
            47 -> TagEnum.TotalParticipants(
                FfiConverterULong.read(buf),
                )
            48 -> TagEnum.AbsoluteUrl(
                FfiConverterString.read(buf),
                )
            49 -> TagEnum.Method(
                FfiConverterTypeHttpMethod.read(buf),
                )
            50 -> TagEnum.Payload(
                FfiConverterString.read(buf),
                )
            51 -> TagEnum.Anon(
                FfiConverterOptionalString.read(buf),
                )
            // Proxy reads an id string and then a Protocol value from its own converter, which
            // defines the size and valid range of that second field.
            52 -> TagEnum.Proxy(
                FfiConverterString.read(buf),
                FfiConverterTypeProtocol.read(buf),
                )
            53 -> TagEnum.Emoji(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Request nests a complete Event through FfiConverterTypeEvent. The bytes this variant
            // consumes, and the size allocationSize reports for it, therefore depend entirely on
            // that event's own encoding.
            54 -> TagEnum.Request(
                FfiConverterTypeEvent.read(buf),
                )
            // Number 55 is the highest variant. A new variant needs an unused number here, plus a
            // branch in allocationSize and a branch in write that use the same number and field
            // order.
            55 -> TagEnum.DataVendingMachineStatusTag(
                FfiConverterTypeDataVendingMachineStatus.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * An expression-bodied when with no else branch must be exhaustive, so the compiler rejects
     * this method if a TagEnum subtype is left out. Each branch returns 4 bytes for the variant
     * number plus each field's converter size. For example, Emoji with a shortcode costing s bytes
     * and a url costing u bytes totals 4 + s + u. The total must cover every byte write puts, or
     * putting past the buffer's limit raises BufferOverflowException.
     */
    override fun allocationSize(value: TagEnum) = when(value) {
        is TagEnum.Unknown -> (
                4
                + FfiConverterTypeTagKind.allocationSize(value.kind)
                + FfiConverterSequenceString.allocationSize(value.data)
        )
        is TagEnum.EventTag -> (
                4
                + FfiConverterTypeEventId.allocationSize(value.eventId)
                + FfiConverterOptionalString.allocationSize(value.relayUrl)
                + FfiConverterOptionalTypeMarker.allocationSize(value.marker)
        )
        is TagEnum.PublicKeyTag -> (
                4
                + FfiConverterTypePublicKey.allocationSize(value.publicKey)
                + FfiConverterOptionalString.allocationSize(value.relayUrl)
                + FfiConverterOptionalString.allocationSize(value.alias)
        )
        is TagEnum.EventReport -> (
                4
                + FfiConverterTypeEventId.allocationSize(value.eventId)
                + FfiConverterTypeReport.allocationSize(value.report)
        )
        is TagEnum.PubKeyReport -> (
                4
                + FfiConverterTypePublicKey.allocationSize(value.publicKey)
                + FfiConverterTypeReport.allocationSize(value.report)
        )
        is TagEnum.PubKeyLiveEvent -> (
                4
                + FfiConverterTypePublicKey.allocationSize(value.publicKey)
                + FfiConverterOptionalString.allocationSize(value.relayUrl)
                + FfiConverterTypeLiveEventMarker.allocationSize(value.marker)
                + FfiConverterOptionalString.allocationSize(value.proof)
        )
        is TagEnum.Reference -> (
                4
                + FfiConverterString.allocationSize(value.reference)
        )
        is TagEnum.RelayMetadataTag -> (
                4
                + FfiConverterString.allocationSize(value.relayUrl)
                + FfiConverterOptionalTypeRelayMetadata.allocationSize(value.rw)
        )
        is TagEnum.Hashtag -> (
                4
                + FfiConverterString.allocationSize(value.hashtag)
        )
        is TagEnum.Geohash -> (
                4
                + FfiConverterString.allocationSize(value.geohash)
        )
        is TagEnum.Identifier -> (
                4
                + FfiConverterString.allocationSize(value.identifier)
        )
        is TagEnum.ExternalIdentityTag -> (
                4
                + FfiConverterTypeIdentity.allocationSize(value.identity)
        )
        is TagEnum.A -> (
                4
                + FfiConverterULong.allocationSize(value.kind)
                + FfiConverterTypePublicKey.allocationSize(value.publicKey)
                + FfiConverterString.allocationSize(value.identifier)
                + FfiConverterOptionalString.allocationSize(value.relayUrl)
        )
        is TagEnum.RelayUrl -> (
                4
                + FfiConverterString.allocationSize(value.relayUrl)
        )
        is TagEnum.Pow -> (
                4
                + FfiConverterString.allocationSize(value.nonce)
                + FfiConverterUByte.allocationSize(value.difficulty)
        )
        is TagEnum.Delegation -> (
                4
                + FfiConverterTypePublicKey.allocationSize(value.delegator)
                + FfiConverterString.allocationSize(value.conditions)
                + FfiConverterString.allocationSize(value.sig)
        )
        is TagEnum.ContentWarning -> (
                4
                + FfiConverterOptionalString.allocationSize(value.reason)
        )
        is TagEnum.Expiration -> (
                4
                + FfiConverterTypeTimestamp.allocationSize(value.timestamp)
        )
        is TagEnum.Subject -> (
                4
                + FfiConverterString.allocationSize(value.subject)
        )
        is TagEnum.Challenge -> (
                4
                + FfiConverterString.allocationSize(value.challenge)
        )
        is TagEnum.Title -> (
                4
                + FfiConverterString.allocationSize(value.title)
        )
        is TagEnum.Image -> (
                4
                + FfiConverterString.allocationSize(value.url)
                + FfiConverterOptionalTypeImageDimensions.allocationSize(value.dimensions)
        )
        is TagEnum.Thumb -> (
                4
                + FfiConverterString.allocationSize(value.url)
                + FfiConverterOptionalTypeImageDimensions.allocationSize(value.dimensions)
        )
        is TagEnum.Summary -> (
                4
                + FfiConverterString.allocationSize(value.summary)
        )
        is TagEnum.Description -> (
                4
                + FfiConverterString.allocationSize(value.desc)
        )
        is TagEnum.Bolt11 -> (
                4
                + FfiConverterString.allocationSize(value.bolt11)
        )
        is TagEnum.Preimage -> (
                4
                + FfiConverterString.allocationSize(value.preimage)
        )
        is TagEnum.Relays -> (
                4
                + FfiConverterSequenceString.allocationSize(value.urls)
        )
        is TagEnum.Amount -> (
                4
                + FfiConverterULong.allocationSize(value.millisats)
                + FfiConverterOptionalString.allocationSize(value.bolt11)
        )
        is TagEnum.Lnurl -> (
                4
                + FfiConverterString.allocationSize(value.lnurl)
        )
        is TagEnum.Name -> (
                4
                + FfiConverterString.allocationSize(value.name)
        )
        is TagEnum.PublishedAt -> (
                4
                + FfiConverterTypeTimestamp.allocationSize(value.timestamp)
        )
        is TagEnum.UrlTag -> (
                4
                + FfiConverterString.allocationSize(value.url)
        )
        is TagEnum.MimeType -> (
                4
                + FfiConverterString.allocationSize(value.mime)
        )
        is TagEnum.Aes256Gcm -> (
                4
                + FfiConverterString.allocationSize(value.key)
                + FfiConverterString.allocationSize(value.iv)
        )
        is TagEnum.Sha256 -> (
                4
                + FfiConverterString.allocationSize(value.hash)
        )
        is TagEnum.Size -> (
                4
                + FfiConverterULong.allocationSize(value.size)
        )
        is TagEnum.Dim -> (
                4
                + FfiConverterTypeImageDimensions.allocationSize(value.dimensions)
        )
        is TagEnum.Magnet -> (
                4
                + FfiConverterString.allocationSize(value.uri)
        )
        is TagEnum.Blurhash -> (
                4
                + FfiConverterString.allocationSize(value.blurhash)
        )
        is TagEnum.Streaming -> (
                4
                + FfiConverterString.allocationSize(value.url)
        )
        is TagEnum.Recording -> (
                4
                + FfiConverterString.allocationSize(value.url)
        )
        is TagEnum.Starts -> (
                4
                + FfiConverterTypeTimestamp.allocationSize(value.timestamp)
        )
        is TagEnum.Ends -> (
                4
                + FfiConverterTypeTimestamp.allocationSize(value.timestamp)
        )
        is TagEnum.LiveEventStatusTag -> (
                4
                + FfiConverterTypeLiveEventStatus.allocationSize(value.status)
        )
        is TagEnum.CurrentParticipants -> (
                4
                + FfiConverterULong.allocationSize(value.num)
        )
        is TagEnum.TotalParticipants -> (
                4
                + FfiConverterULong.allocationSize(value.num)
        )
        is TagEnum.AbsoluteUrl -> (
                4
                + FfiConverterString.allocationSize(value.url)
        )
        is TagEnum.Method -> (
                4
                + FfiConverterTypeHttpMethod.allocationSize(value.method)
        )
        is TagEnum.Payload -> (
                4
                + FfiConverterString.allocationSize(value.hash)
        )
        is TagEnum.Anon -> (
                4
                + FfiConverterOptionalString.allocationSize(value.msg)
        )
        is TagEnum.Proxy -> (
                4
                + FfiConverterString.allocationSize(value.id)
                + FfiConverterTypeProtocol.allocationSize(value.protocol)
        )
        is TagEnum.Emoji -> (
                4
                + FfiConverterString.allocationSize(value.shortcode)
                + FfiConverterString.allocationSize(value.url)
        )
        is TagEnum.Request -> (
                4
                + FfiConverterTypeEvent.allocationSize(value.event)
        )
        is TagEnum.DataVendingMachineStatusTag -> (
                4
                + FfiConverterTypeDataVendingMachineStatus.allocationSize(value.status)
                + FfiConverterOptionalString.allocationSize(value.extraInfo)
        )
    }

    /**
     * Writes at the buffer's current position and advances it. The caller must leave at least
     * allocationSize(value) bytes remaining, for example by sizing the buffer from that method
     * before calling this one.
     */
    override fun write(value: TagEnum, buf: ByteBuffer) {
        // The closing .let { } makes this when the receiver of a call and thus an expression, so
        // the compiler requires a branch for every TagEnum subtype. Without it, a new subtype
        // missing here could pass compilation and write nothing for that value.
        when(value) {
            is TagEnum.Unknown -> {
                // The number put first must equal the number read dispatches on, so this 1 pairs
                // with read's Unknown branch. The fields that follow must keep read's order: kind,
                // then data.
                buf.putInt(1)
                FfiConverterTypeTagKind.write(value.kind, buf)
                FfiConverterSequenceString.write(value.data, buf)
                // Ending the block with Unit gives every branch the same Unit value regardless of
                // what the field converters' write calls return. That keeps the branch types
                // uniform for the when expression.
                Unit
            }
            is TagEnum.EventTag -> {
                // EventTag writes the event id and then the relay URL and marker through the
                // optional converters. These are the same converters read uses for the same
                // positions, so an absent value round-trips as absent.
                buf.putInt(2)
                FfiConverterTypeEventId.write(value.eventId, buf)
                FfiConverterOptionalString.write(value.relayUrl, buf)
                FfiConverterOptionalTypeMarker.write(value.marker, buf)
                Unit
            }
            is TagEnum.PublicKeyTag -> {
                buf.putInt(3)
                FfiConverterTypePublicKey.write(value.publicKey, buf)
                FfiConverterOptionalString.write(value.relayUrl, buf)
                FfiConverterOptionalString.write(value.alias, buf)
                Unit
            }
            is TagEnum.EventReport -> {
                buf.putInt(4)
                FfiConverterTypeEventId.write(value.eventId, buf)
                FfiConverterTypeReport.write(value.report, buf)
                Unit
            }
            is TagEnum.PubKeyReport -> {
                buf.putInt(5)
                FfiConverterTypePublicKey.write(value.publicKey, buf)
                FfiConverterTypeReport.write(value.report, buf)
                Unit
            }
            is TagEnum.PubKeyLiveEvent -> {
                // PubKeyLiveEvent writes four fields in the order read expects: key, optional
                // relay URL, required marker, optional proof.
                buf.putInt(6)
                FfiConverterTypePublicKey.write(value.publicKey, buf)
                FfiConverterOptionalString.write(value.relayUrl, buf)
                FfiConverterTypeLiveEventMarker.write(value.marker, buf)
                FfiConverterOptionalString.write(value.proof, buf)
                Unit
            }
            is TagEnum.Reference -> {
                buf.putInt(7)
                FfiConverterString.write(value.reference, buf)
                Unit
            }
            is TagEnum.RelayMetadataTag -> {
                buf.putInt(8)
                FfiConverterString.write(value.relayUrl, buf)
                FfiConverterOptionalTypeRelayMetadata.write(value.rw, buf)
                Unit
            }
            is TagEnum.Hashtag -> {
                buf.putInt(9)
                FfiConverterString.write(value.hashtag, buf)
                Unit
            }
            is TagEnum.Geohash -> {
                buf.putInt(10)
                FfiConverterString.write(value.geohash, buf)
                Unit
            }
            is TagEnum.Identifier -> {
                buf.putInt(11)
                FfiConverterString.write(value.identifier, buf)
                Unit
            }
            is TagEnum.ExternalIdentityTag -> {
                buf.putInt(12)
                FfiConverterTypeIdentity.write(value.identity, buf)
                Unit
            }
            is TagEnum.A -> {
                // The kind goes out first as an unsigned 64-bit value, followed by the key, the
                // identifier and the optional relay URL. Moving the kind would misalign every
                // field read decodes after it.
                buf.putInt(13)
                FfiConverterULong.write(value.kind, buf)
                FfiConverterTypePublicKey.write(value.publicKey, buf)
                FfiConverterString.write(value.identifier, buf)
                FfiConverterOptionalString.write(value.relayUrl, buf)
                Unit
            }
            is TagEnum.RelayUrl -> {
                buf.putInt(14)
                FfiConverterString.write(value.relayUrl, buf)
                Unit
            }
            is TagEnum.Pow -> {
                // For Pow the nonce string is written before the one-byte difficulty, so read's
                // branch 15 consumes them in that order.
                buf.putInt(15)
                FfiConverterString.write(value.nonce, buf)
                FfiConverterUByte.write(value.difficulty, buf)
                Unit
            }
            is TagEnum.Delegation -> {
                // Delegation writes conditions before sig, and read relies on this order to assign
                // two plain strings back to the right properties.
                buf.putInt(16)
                FfiConverterTypePublicKey.write(value.delegator, buf)
                FfiConverterString.write(value.conditions, buf)
                FfiConverterString.write(value.sig, buf)
                Unit
            }
            is TagEnum.ContentWarning -> {
                buf.putInt(17)
                FfiConverterOptionalString.write(value.reason, buf)
                Unit
            }
            is TagEnum.Expiration -> {
                buf.putInt(18)
                FfiConverterTypeTimestamp.write(value.timestamp, buf)
                Unit
            }
            is TagEnum.Subject -> {
                buf.putInt(19)
                FfiConverterString.write(value.subject, buf)
                Unit
            }
            is TagEnum.Challenge -> {
                buf.putInt(20)
                FfiConverterString.write(value.challenge, buf)
                Unit
            }
            is TagEnum.Title -> {
                buf.putInt(21)
                FfiConverterString.write(value.title, buf)
                Unit
            }
            is TagEnum.Image -> {
                buf.putInt(22)
                FfiConverterString.write(value.url, buf)
                FfiConverterOptionalTypeImageDimensions.write(value.dimensions, buf)
                Unit
            }
            is TagEnum.Thumb -> {
                buf.putInt(23)
                FfiConverterString.write(value.url, buf)
                FfiConverterOptionalTypeImageDimensions.write(value.dimensions, buf)
                Unit
            }
            is TagEnum.Summary -> {
                buf.putInt(24)
                FfiConverterString.write(value.summary, buf)
                Unit
            }
            is TagEnum.Description -> {
                buf.putInt(25)
                FfiConverterString.write(value.desc, buf)
                Unit
            }
            is TagEnum.Bolt11 -> {
                buf.putInt(26)
                FfiConverterString.write(value.bolt11, buf)
                Unit
            }
            is TagEnum.Preimage -> {
                buf.putInt(27)
                FfiConverterString.write(value.preimage, buf)
                Unit
            }
            is TagEnum.Relays -> {
                buf.putInt(28)
                FfiConverterSequenceString.write(value.urls, buf)
                Unit
            }
            is TagEnum.Amount -> {
                // Amount writes millisats as a ULong and then the optional bolt11. This mirrors
                // read's branch 29, not variant 26, which holds a required bolt11 string alone.
                buf.putInt(29)
                FfiConverterULong.write(value.millisats, buf)
                FfiConverterOptionalString.write(value.bolt11, buf)
                Unit
            }
            is TagEnum.Lnurl -> {
                buf.putInt(30)
                FfiConverterString.write(value.lnurl, buf)
                Unit
            }
            is TagEnum.Name -> {
                buf.putInt(31)
                FfiConverterString.write(value.name, buf)
                Unit
            }
            is TagEnum.PublishedAt -> {
                buf.putInt(32)
                FfiConverterTypeTimestamp.write(value.timestamp, buf)
                Unit
            }
            is TagEnum.UrlTag -> {
                buf.putInt(33)
                FfiConverterString.write(value.url, buf)
                Unit
            }
            is TagEnum.MimeType -> {
                buf.putInt(34)
                FfiConverterString.write(value.mime, buf)
                Unit
            }
            is TagEnum.Aes256Gcm -> {
                // key is written before iv. Both are plain strings, so only this order and the one
                // in read keep them from being swapped.
                buf.putInt(35)
                FfiConverterString.write(value.key, buf)
                FfiConverterString.write(value.iv, buf)
                Unit
            }
            is TagEnum.Sha256 -> {
                buf.putInt(36)
                FfiConverterString.write(value.hash, buf)
                Unit
            }
            is TagEnum.Size -> {
                buf.putInt(37)
                FfiConverterULong.write(value.size, buf)
                Unit
            }
            is TagEnum.Dim -> {
                buf.putInt(38)
                FfiConverterTypeImageDimensions.write(value.dimensions, buf)
                Unit
            }
            is TagEnum.Magnet -> {
                buf.putInt(39)
                FfiConverterString.write(value.uri, buf)
                Unit
            }
            is TagEnum.Blurhash -> {
                buf.putInt(40)
                FfiConverterString.write(value.blurhash, buf)
                Unit
            }
            is TagEnum.Streaming -> {
                buf.putInt(41)
                FfiConverterString.write(value.url, buf)
                Unit
            }
            is TagEnum.Recording -> {
                buf.putInt(42)
                FfiConverterString.write(value.url, buf)
                Unit
            }
            is TagEnum.Starts -> {
                // Starts and Ends write the same Timestamp layout, so the 43 versus 44 written
                // here is the only record of which boundary the time marks.
                buf.putInt(43)
                FfiConverterTypeTimestamp.write(value.timestamp, buf)
                Unit
            }
            is TagEnum.Ends -> {
                buf.putInt(44)
                FfiConverterTypeTimestamp.write(value.timestamp, buf)
                Unit
            }
            is TagEnum.LiveEventStatusTag -> {
                buf.putInt(45)
                FfiConverterTypeLiveEventStatus.write(value.status, buf)
                Unit
            }
            is TagEnum.CurrentParticipants -> {
                // CurrentParticipants and TotalParticipants write identical ULong payloads, so 46
                // and 47 must match read's branches exactly.
                buf.putInt(46)
                FfiConverterULong.write(value.num, buf)
                Unit
            }
            is TagEnum.TotalParticipants -> {
                buf.putInt(47)
                FfiConverterULong.write(value.num, buf)
                Unit
            }
            is TagEnum.AbsoluteUrl -> {
                buf.putInt(48)
                FfiConverterString.write(value.url, buf)
                Unit
            }
            is TagEnum.Method -> {
                buf.putInt(49)
                FfiConverterTypeHttpMethod.write(value.method, buf)
                Unit
            }
            is TagEnum.Payload -> {
                buf.putInt(50)
                FfiConverterString.write(value.hash, buf)
                Unit
            }
            is TagEnum.Anon -> {
                buf.putInt(51)
                FfiConverterOptionalString.write(value.msg, buf)
                Unit
            }
            is TagEnum.Proxy -> {
                // Proxy writes the id and then the Protocol. Together with 52 this must stay in
                // step with the Proxy branch in read and the size sum in allocationSize.
                buf.putInt(52)
                FfiConverterString.write(value.id, buf)
                FfiConverterTypeProtocol.write(value.protocol, buf)
                Unit
            }
            is TagEnum.Emoji -> {
                buf.putInt(53)
                FfiConverterString.write(value.shortcode, buf)
                FfiConverterString.write(value.url, buf)
                Unit
            }
            is TagEnum.Request -> {
                // The nested Event is written in full by its own converter. Its size here must
                // equal what FfiConverterTypeEvent.allocationSize reported for the same event.
                buf.putInt(54)
                FfiConverterTypeEvent.write(value.event, buf)
                Unit
            }
            is TagEnum.DataVendingMachineStatusTag -> {
                // 55 is the last number used. Together with read's else branch, any number written
                // outside 1..55 would make read throw instead of decoding.
                buf.putInt(55)
                FfiConverterTypeDataVendingMachineStatus.write(value.status, buf)
                // extraInfo goes through the optional string converter after the status, matching
                // read's branch 55, where an absent value decodes back to null.
                FfiConverterOptionalString.write(value.extraInfo, buf)
                Unit
            }
        }.let { }
    }


}
