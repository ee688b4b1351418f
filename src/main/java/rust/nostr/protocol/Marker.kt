package rust.nostr.protocol

/**
 * Marker of an "e" tag (NIP-10): "root", "reply" or any other text.
 */
sealed class Marker {
    object Root : Marker()

    object Reply : Marker()

    data class Custom(
        val `custom`: String
    ) : Marker() {
        companion object
    }

    companion object
}
