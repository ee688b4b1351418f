package rust.nostr.protocol

/**
 * An external identity (NIP-39).
 */
data class Identity (
    var `platform`: ExternalIdentity,
    var `ident`: String,
    var `proof`: String
) {
    companion object
}
