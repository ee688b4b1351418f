package rust.nostr.protocol

/**
 * NIP-44 payload versions.
 */
enum class Nip44Version {
    V2,
    ;

    companion object
}
