package rust.nostr.protocol

/**
 * HTTP methods of an HTTP auth event (NIP-98).
 */
enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    ;

    companion object
}
