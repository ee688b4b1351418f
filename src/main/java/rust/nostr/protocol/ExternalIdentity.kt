package rust.nostr.protocol

/**
 * Platforms of external identities (NIP-39): "github", "twitter", "mastodon", "telegram".
 */
enum class ExternalIdentity {
    GIT_HUB,
    TWITTER,
    MASTODON,
    TELEGRAM,
    ;

    companion object
}
