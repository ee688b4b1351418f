package rust.nostr.protocol

/**
 * The name of a tag, for example "e", "p" or "expiration".
 */
data class TagKind (
    var `kind`: String
) {
    companion object
}
