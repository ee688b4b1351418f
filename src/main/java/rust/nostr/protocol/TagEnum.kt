/*
 * Represents each kind of tag as one variant of a sealed hierarchy. Every variant is a data class
 * whose constructor properties hold that tag's fields, and a field is nullable where it may be
 * absent. Code that receives a TagEnum branches on the concrete variant with when and reads the
 * typed fields directly. When the tag is done with, destroy finds the variant and passes its
 * fields, in declaration order, to Disposable.destroy. Because every variant is a data class,
 * equals, hashCode, toString and copy are all built from those same fields.
 */
package rust.nostr.protocol

/**
 * The class is sealed, so every subclass is one of the variants below. A when over a TagEnum can
 * therefore cover all cases without an else branch, and destroy relies on that.
 */
public sealed class TagEnum: Disposable  {
    /**
     * Fallback variant that keeps the tag's kind and its values as a list of strings. An empty
     * list is an allowed value and is passed to destroy unchanged.
     */
    public data class Unknown(
        public val `kind`: TagKind, 
        public val `data`: kotlin.collections.List<kotlin.String>
    ): TagEnum() {
        /**
         * Each variant has an empty companion object. It has no members of its own, but code
         * elsewhere can attach extension functions to it and call them through the variant's name.
         */
        companion object
    }
    /**
     * Only eventId is required. A tag built from an event id alone holds null in both relayUrl and
     * marker, and destroy still passes those nulls on as arguments.
     */
    public data class EventTag(
        public val `eventId`: EventId, 
        public val `relayUrl`: kotlin.String?, 
        public val `marker`: Marker?
    ): TagEnum() {
        companion object
    }
    /**
     * Same shape as EventTag, with a PublicKey in place of the event id. relayUrl and alias may
     * each be null on their own.
     */
    public data class PublicKeyTag(
        public val `publicKey`: PublicKey, 
        public val `relayUrl`: kotlin.String?, 
        public val `alias`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    /**
     * EventReport and PubKeyReport differ only in the type of their first field. A when can tell
     * the two apart by variant without inspecting any value.
     */
    public data class EventReport(
        public val `eventId`: EventId, 
        public val `report`: Report
    ): TagEnum() {
        companion object
    }
    public data class PubKeyReport(
        public val `publicKey`: PublicKey, 
        public val `report`: Report
    ): TagEnum() {
        companion object
    }
    /**
     * Unlike EventTag, marker here is not nullable, so a PubKeyLiveEvent cannot be built without a
     * LiveEventMarker. relayUrl and proof may be null.
     */
    public data class PubKeyLiveEvent(
        public val `publicKey`: PublicKey, 
        public val `relayUrl`: kotlin.String?, 
        public val `marker`: LiveEventMarker, 
        public val `proof`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    /**
     * Reference, Hashtag, Geohash and Identifier each wrap one required string. The type does not
     * check the string's format, so an empty string is accepted.
     */
    public data class Reference(
        public val `reference`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * relayUrl is required but rw is nullable. equals compares a null rw like any other value, so
     * two tags with the same URL, one with null rw and one without, are not equal.
     */
    public data class RelayMetadataTag(
        public val `relayUrl`: kotlin.String, 
        public val `rw`: RelayMetadata?
    ): TagEnum() {
        companion object
    }
    public data class Hashtag(
        public val `hashtag`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Geohash(
        public val `geohash`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Identifier(
        public val `identifier`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class ExternalIdentityTag(
        public val `identity`: Identity
    ): TagEnum() {
        companion object
    }
    /**
     * kind is an unsigned 64-bit value in the range 0 to 18446744073709551615, so a negative kind
     * cannot be represented. publicKey and identifier are required, and relayUrl is optional.
     */
    public data class A(
        public val `kind`: kotlin.ULong, 
        public val `publicKey`: PublicKey, 
        public val `identifier`: kotlin.String, 
        public val `relayUrl`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    public data class RelayUrl(
        public val `relayUrl`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * difficulty is a UByte, which limits it to 0..255. A larger number must be narrowed before
     * construction, and narrowing wraps: 300.toUByte() gives 44, because 300 − 256 = 44.
     */
    public data class Pow(
        public val `nonce`: kotlin.String, 
        public val `difficulty`: kotlin.UByte
    ): TagEnum() {
        companion object
    }
    /**
     * All three fields are required. conditions and sig are plain strings, so this type does not
     * check their format.
     */
    public data class Delegation(
        public val `delegator`: PublicKey, 
        public val `conditions`: kotlin.String, 
        public val `sig`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * reason may be null, so ContentWarning(null) is a complete tag in its own right.
     */
    public data class ContentWarning(
        public val `reason`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    /**
     * Expiration, PublishedAt, Starts and Ends all hold one Timestamp. Only the variant says which
     * moment the Timestamp means, so callers must match on the variant, not on the field.
     */
    public data class Expiration(
        public val `timestamp`: Timestamp
    ): TagEnum() {
        companion object
    }
    public data class Subject(
        public val `subject`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Challenge(
        public val `challenge`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Title(
        public val `title`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * dimensions is optional. Generated equality also checks the class, so an Image and a Thumb
     * with the same url and dimensions are not equal.
     */
    public data class Image(
        public val `url`: kotlin.String, 
        public val `dimensions`: ImageDimensions?
    ): TagEnum() {
        companion object
    }
    public data class Thumb(
        public val `url`: kotlin.String, 
        public val `dimensions`: ImageDimensions?
    ): TagEnum() {
        companion object
    }
    public data class Summary(
        public val `summary`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Description(
        public val `desc`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Bolt11(
        public val `bolt11`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Preimage(
        public val `preimage`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * equals and hashCode read the contents of urls. An empty list and a list with one URL
     * therefore make different tags, while two lists with the same URLs in the same order make
     * equal tags.
     */
    public data class Relays(
        public val `urls`: kotlin.collections.List<kotlin.String>
    ): TagEnum() {
        companion object
    }
    /**
     * millisats is a non-null ULong and bolt11 is optional. A value of 0 is accepted, because the
     * unsigned type only rules out negatives.
     */
    public data class Amount(
        public val `millisats`: kotlin.ULong, 
        public val `bolt11`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    public data class Lnurl(
        public val `lnurl`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Name(
        public val `name`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class PublishedAt(
        public val `timestamp`: Timestamp
    ): TagEnum() {
        companion object
    }
    public data class UrlTag(
        public val `url`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class MimeType(
        public val `mime`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * key and iv are held as plain strings, and this type checks neither their length nor their
     * encoding.
     */
    public data class Aes256Gcm(
        public val `key`: kotlin.String, 
        public val `iv`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Sha256(
        public val `hash`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * size is unsigned, so it covers 0 up to 2^64 − 1 and cannot hold a negative count.
     */
    public data class Size(
        public val `size`: kotlin.ULong
    ): TagEnum() {
        companion object
    }
    /**
     * Unlike Image and Thumb, dimensions is required here and cannot be null.
     */
    public data class Dim(
        public val `dimensions`: ImageDimensions
    ): TagEnum() {
        companion object
    }
    public data class Magnet(
        public val `uri`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Blurhash(
        public val `blurhash`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Streaming(
        public val `url`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Recording(
        public val `url`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Starts(
        public val `timestamp`: Timestamp
    ): TagEnum() {
        companion object
    }
    public data class Ends(
        public val `timestamp`: Timestamp
    ): TagEnum() {
        companion object
    }
    public data class LiveEventStatusTag(
        public val `status`: LiveEventStatus
    ): TagEnum() {
        companion object
    }
    /**
     * Both participant counts are ULong, so neither can go negative. Nothing here ties
     * CurrentParticipants to TotalParticipants, so a current count larger than the total can be
     * built.
     */
    public data class CurrentParticipants(
        public val `num`: kotlin.ULong
    ): TagEnum() {
        companion object
    }
    public data class TotalParticipants(
        public val `num`: kotlin.ULong
    ): TagEnum() {
        companion object
    }
    public data class AbsoluteUrl(
        public val `url`: kotlin.String
    ): TagEnum() {
        companion object
    }
    public data class Method(
        public val `method`: HttpMethod
    ): TagEnum() {
        companion object
    }
    public data class Payload(
        public val `hash`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * msg may be null, so Anon(null) is a complete tag.
     */
    public data class Anon(
        public val `msg`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    /**
     * Both fields are required. The protocol value's type is Protocol, so only values of that type
     * can be stored.
     */
    public data class Proxy(
        public val `id`: kotlin.String, 
        public val `protocol`: Protocol
    ): TagEnum() {
        companion object
    }
    /**
     * shortcode and url are both required strings. Two emojis with the same shortcode but
     * different URLs are unequal.
     */
    public data class Emoji(
        public val `shortcode`: kotlin.String, 
        public val `url`: kotlin.String
    ): TagEnum() {
        companion object
    }
    /**
     * Wraps a whole Event, and destroy passes that Event on as this variant's only field.
     */
    public data class Request(
        public val `event`: Event
    ): TagEnum() {
        companion object
    }
    /**
     * status is required and extraInfo may be null. destroy passes both, null included.
     */
    public data class DataVendingMachineStatusTag(
        public val `status`: DataVendingMachineStatus, 
        public val `extraInfo`: kotlin.String?
    ): TagEnum() {
        companion object
    }
    
    /**
     * Each branch passes the variant's constructor properties to Disposable.destroy in declaration
     * order, including numbers, strings and nulls. Which of them need any action is left to
     * Disposable.destroy. copy() is shallow, so a copy shares its field objects with the original,
     * and destroying either one reaches those shared objects.
     */
    override fun destroy() {
        // The when's result is consumed by let. A new variant without a matching branch therefore
        // stops compilation. A field added to an existing variant gets no such check: it must be
        // added to that variant's branch by hand, or it never reaches Disposable.destroy.
        when(this) {
            is Unknown ->  Disposable.destroy(
                this.`kind`,
                this.`data`
            )
            is EventTag ->  Disposable.destroy(
                this.`eventId`,
                this.`relayUrl`,
                this.`marker`
            )
            is PublicKeyTag ->  Disposable.destroy(
                this.`publicKey`,
                this.`relayUrl`,
                this.`alias`
            )
            is EventReport ->  Disposable.destroy(
                this.`eventId`,
                this.`report`
            )
            is PubKeyReport ->  Disposable.destroy(
                this.`publicKey`,
                this.`report`
            )
            is PubKeyLiveEvent ->  Disposable.destroy(
                this.`publicKey`,
                this.`relayUrl`,
                this.`marker`,
                this.`proof`
            )
            is Reference ->  Disposable.destroy(
                this.`reference`
            )
            is RelayMetadataTag ->  Disposable.destroy(
                this.`relayUrl`,
                this.`rw`
            )
            is Hashtag ->  Disposable.destroy(
                this.`hashtag`
            )
            is Geohash ->  Disposable.destroy(
                this.`geohash`
            )
            is Identifier ->  Disposable.destroy(
                this.`identifier`
            )
            is ExternalIdentityTag ->  Disposable.destroy(
                this.`identity`
            )
            is A ->  Disposable.destroy(
                this.`kind`,
                this.`publicKey`,
                this.`identifier`,
                this.`relayUrl`
            )
            is RelayUrl ->  Disposable.destroy(
                this.`relayUrl`
            )
            is Pow ->  Disposable.destroy(
                this.`nonce`,
                this.`difficulty`
            )
            is Delegation ->  Disposable.destroy(
                this.`delegator`,
                this.`conditions`,
                this.`sig`
            )
            is ContentWarning ->  Disposable.destroy(
                this.`reason`
            )
            is Expiration ->  Disposable.destroy(
                this.`timestamp`
            )
            is Subject ->  Disposable.destroy(
                this.`subject`
            )
            is Challenge ->  Disposable.destroy(
                this.`challenge`
            )
            is Title ->  Disposable.destroy(
                this.`title`
            )
            is Image ->  Disposable.destroy(
                this.`url`,
                this.`dimensions`
            )
            is Thumb ->  Disposable.destroy(
                this.`url`,
                this.`dimensions`
            )
            is Summary ->  Disposable.destroy(
                this.`summary`
            )
            is Description ->  Disposable.destroy(
                this.`desc`
            )
            is Bolt11 ->  Disposable.destroy(
                this.`bolt11`
            )
            is Preimage ->  Disposable.destroy(
                this.`preimage`
            )
            is Relays ->  Disposable.destroy(
                this.`urls`
            )
            is Amount ->  Disposable.destroy(
                this.`millisats`,
                this.`bolt11`
            )
            is Lnurl ->  Disposable.destroy(
                this.`lnurl`
            )
            is Name ->  Disposable.destroy(
                this.`name`
            )
            is PublishedAt ->  Disposable.destroy(
                this.`timestamp`
            )
            is UrlTag ->  Disposable.destroy(
                this.`url`
            )
            is MimeType ->  Disposable.destroy(
                this.`mime`
            )
            is Aes256Gcm ->  Disposable.destroy(
                this.`key`,
                this.`iv`
            )
            is Sha256 ->  Disposable.destroy(
                this.`hash`
            )
            is Size ->  Disposable.destroy(
                this.`size`
            )
            is Dim ->  Disposable.destroy(
                this.`dimensions`
            )
            is Magnet ->  Disposable.destroy(
                this.`uri`
            )
            is Blurhash ->  Disposable.destroy(
                this.`blurhash`
            )
            is Streaming ->  Disposable.destroy(
                this.`url`
            )
            is Recording ->  Disposable.destroy(
                this.`url`
            )
            is Starts ->  Disposable.destroy(
                this.`timestamp`
            )
            is Ends ->  Disposable.destroy(
                this.`timestamp`
            )
            is LiveEventStatusTag ->  Disposable.destroy(
                this.`status`
            )
            is CurrentParticipants ->  Disposable.destroy(
                this.`num`
            )
            is TotalParticipants ->  Disposable.destroy(
                this.`num`
            )
            is AbsoluteUrl ->  Disposable.destroy(
                this.`url`
            )
            is Method ->  Disposable.destroy(
                this.`method`
            )
            is Payload ->  Disposable.destroy(
                this.`hash`
            )
            is Anon ->  Disposable.destroy(
                this.`msg`
            )
            is Proxy ->  Disposable.destroy(
                this.`id`,
                this.`protocol`
            )
            is Emoji ->  Disposable.destroy(
                this.`shortcode`,
                this.`url`
            )
            is Request ->  Disposable.destroy(
                this.`event`
            )
            is DataVendingMachineStatusTag ->  Disposable.destroy(
                this.`status`,
                this.`extraInfo`
            )
        }.let { /* used as an expression so the when must be exhaustive */ }
    }companion object
}
