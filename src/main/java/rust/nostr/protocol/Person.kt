package rust.nostr.protocol

/**
 * A speaker or participant of a live event (NIP-53).
 */
data class Person (
    var `publicKey`: PublicKey,
    var `url`: String?
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.`publicKey`,
            this.`url`
        )
    }

    companion object
}
