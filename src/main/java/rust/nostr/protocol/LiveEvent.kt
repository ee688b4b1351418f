/*
 * Carries the fields of a NIP-53 live event as a mutable data class. Nullable fields may be
 * absent, and the list fields may be empty.
 */
package rust.nostr.protocol

/**
 * A live event (NIP-53).
 */
data class LiveEvent (
    var `id`: String,
    var `title`: String?,
    var `summary`: String?,
    var `image`: Image?,
    var `hashtags`: List<String>,
    var `streaming`: String?,
    var `recording`: String?,
    var `start`: Timestamp?,
    var `ends`: Timestamp?,
    var `status`: LiveEventStatus?,
    var `currentParticipants`: ULong?,
    var `totalParticipants`: ULong?,
    var `relays`: List<String>,
    var `host`: LiveEventHost?,
    var `speakers`: List<Person>,
    var `participants`: List<Person>
) : Disposable {
    /**
     * Destroys fields in declaration order. Disposable.destroy skips nulls and any value that is
     * not Disposable, so only Disposable values such as image and host are released here.
     */
    override fun destroy() {
        Disposable.destroy(
            this.`id`,
            this.`title`,
            this.`summary`,
            this.`image`,
            this.`hashtags`,
            this.`streaming`,
            this.`recording`,
            this.`start`,
            this.`ends`,
            this.`status`,
            this.`currentParticipants`,
            this.`totalParticipants`,
            this.`relays`,
            this.`host`,
            this.`speakers`,
            this.`participants`
        )
    }

    companion object
}
