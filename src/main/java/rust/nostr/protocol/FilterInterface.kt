/*
 * Declares the query API that Filter implements. Setters add single values or lists of authors,
 * ids, kinds, tags, text and time bounds. Remove methods undo them. Three methods query instead of
 * build: asJson, isEmpty and matchEvent.
 */
package rust.nostr.protocol

/**
 * Implemented by Filter. Each setter and remover returns a Filter, which allows chained calls.
 */
interface FilterInterface {
    
    /**
     * Returns the filter as JSON text rather than as a Filter, so it ends a chain.
     */
    fun `asJson`(): String
    
    /**
     * Single-value form; authors takes a list of the same type.
     */
    fun `author`(`author`: PublicKey): Filter
    
    fun `authors`(`authors`: List<PublicKey>): Filter
    
    /**
     * The tag letter comes from Alphabet, and content holds the values to match for that tag.
     */
    fun `customTag`(`tag`: Alphabet, `content`: List<String>): Filter
    
    fun `event`(`eventId`: EventId): Filter
    
    fun `events`(`ids`: List<EventId>): Filter
    
    fun `hashtag`(`hashtag`: String): Filter
    
    fun `hashtags`(`hashtags`: List<String>): Filter
    
    fun `id`(`id`: EventId): Filter
    
    fun `identifier`(`identifier`: String): Filter
    
    fun `identifiers`(`identifiers`: List<String>): Filter
    
    fun `ids`(`ids`: List<EventId>): Filter
    
    fun `isEmpty`(): Boolean
    
    /**
     * Kinds are ULong numbers, and kinds takes several at once.
     */
    fun `kind`(`kind`: ULong): Filter
    
    fun `kinds`(`kinds`: List<ULong>): Filter
    
    fun `limit`(`limit`: ULong): Filter
    
    /**
     * Tests one event against the filter's current conditions and returns a Boolean rather than a
     * Filter.
     */
    fun `matchEvent`(`event`: Event): Boolean
    
    fun `pubkey`(`pubkey`: PublicKey): Filter
    
    fun `pubkeys`(`pubkeys`: List<PublicKey>): Filter
    
    fun `reference`(`reference`: String): Filter
    
    fun `references`(`references`: List<String>): Filter
    
    /**
     * Takes the values to drop. removeLimit, removeSearch, removeSince and removeUntil take no
     * argument because they clear a single setting.
     */
    fun `removeAuthors`(`authors`: List<PublicKey>): Filter
    
    fun `removeCustomTag`(`tag`: Alphabet, `content`: List<String>): Filter
    
    fun `removeEvents`(`ids`: List<EventId>): Filter
    
    fun `removeHashtags`(`hashtags`: List<String>): Filter
    
    fun `removeIdentifiers`(`identifiers`: List<String>): Filter
    
    fun `removeIds`(`ids`: List<EventId>): Filter
    
    fun `removeKinds`(`kinds`: List<ULong>): Filter
    
    fun `removeLimit`(): Filter
    
    fun `removePubkeys`(`pubkeys`: List<PublicKey>): Filter
    
    fun `removeReferences`(`references`: List<String>): Filter
    
    fun `removeSearch`(): Filter
    
    fun `removeSince`(): Filter
    
    fun `removeUntil`(): Filter
    
    fun `search`(`text`: String): Filter
    
    /**
     * Takes a Timestamp, like until.
     */
    fun `since`(`timestamp`: Timestamp): Filter
    
    fun `until`(`timestamp`: Timestamp): Filter
    
    companion object
}
