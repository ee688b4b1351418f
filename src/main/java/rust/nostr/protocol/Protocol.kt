package rust.nostr.protocol

/**
 * Protocols of proxied content (NIP-48): "activitypub", "atproto", "rss", "web".
 */
enum class Protocol {
    ACTIVITY_PUB,
    AT_PROTO,
    RSS,
    WEB,
    ;

    companion object
}
