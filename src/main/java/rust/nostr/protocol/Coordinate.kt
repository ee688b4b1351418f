package rust.nostr.protocol

/**
 * Address of a replaceable event, kind:pubkey:d (NIP-01 "a" tag).
 */
data class Coordinate (
    var `kind`: ULong,
    var `publicKey`: PublicKey,
    var `identifier`: String,
    var `relays`: List<String>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.`kind`,
            this.`publicKey`,
            this.`identifier`,
            this.`relays`
        )
    }

    companion object
}
