package rust.nostr.protocol

/**
 * The request an HTTP auth event signs (NIP-98).
 */
data class HttpData (
    var `url`: String,
    var `method`: HttpMethod,
    var `payload`: String?
) {
    companion object
}
