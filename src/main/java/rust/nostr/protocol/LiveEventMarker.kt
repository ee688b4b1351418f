package rust.nostr.protocol

/**
 * Roles in a live event (NIP-53): "Host", "Speaker", "Participant".
 */
enum class LiveEventMarker {
    HOST,
    SPEAKER,
    PARTICIPANT,
    ;

    companion object
}
