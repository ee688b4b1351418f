package rust.nostr.protocol

/**
 * Status of a live event (NIP-53): "planned", "live", "ended" or any other text.
 */
sealed class LiveEventStatus {
    object Planned : LiveEventStatus()

    object Live : LiveEventStatus()

    object Ended : LiveEventStatus()

    data class Custom(
        val `custom`: String
    ) : LiveEventStatus() {
        companion object
    }

    companion object
}
