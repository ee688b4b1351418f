package rust.nostr.protocol

/**
 * The host of a live event (NIP-53).
 */
data class LiveEventHost (
    var `publicKey`: PublicKey,
    var `relayUrl`: String?,
    var `proof`: String?
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.`publicKey`,
            this.`relayUrl`,
            this.`proof`
        )
    }

    companion object
}
