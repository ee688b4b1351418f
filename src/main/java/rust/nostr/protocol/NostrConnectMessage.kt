/*
 * Models NIP-46 messages as a closed set: a Request with id, method and JSON params, or a Response
 * with id, optional result and optional error.
 */
package rust.nostr.protocol

/**
 * A Nostr Connect request or response (NIP-46).
 */
sealed class NostrConnectMessage {
    data class Request(
        val `id`: String,
        val `method`: String,
        val `params`: List<JsonValue>
    ) : NostrConnectMessage() {
        companion object
    }
    data class Response(
        val `id`: String,
        val `result`: JsonValue?,
        val `error`: String?
    ) : NostrConnectMessage() {
        companion object
    }

    companion object
}
