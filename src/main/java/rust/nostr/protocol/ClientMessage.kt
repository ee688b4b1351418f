/*
 * Models the messages a client sends as one sealed hierarchy, where each data class carries the
 * fields of one message kind. Disposal goes through the shared destroy method, which checks which
 * variant is present and passes every field of that variant to Disposable.destroy.
 */
package rust.nostr.protocol

/**
 * Because the class is sealed, a new subclass with no branch in destroy stops the build instead of
 * leaking its fields.
 */
sealed class ClientMessage: Disposable {
    data class EventMsg(
        val event: Event
    ): ClientMessage() {
        /**
         * This empty companion exists only as a receiver, so extension functions can be called on
         * the type itself, as in EventMsg.x().
         */
        companion object
    }
    data class Req(
        val subscriptionId: String, 
        val filters: List<Filter>
    ): ClientMessage() {
        companion object
    }
    data class Count(
        val subscriptionId: String, 
        val filters: List<Filter>
    ): ClientMessage() {
        companion object
    }
    data class Close(
        val subscriptionId: String
    ): ClientMessage() {
        companion object
    }
    data class Auth(
        val event: Event
    ): ClientMessage() {
        companion object
    }
    data class NegOpen(
        val subscriptionId: String, 
        val filter: Filter, 
        val idSize: UByte, 
        val initialMessage: String
    ): ClientMessage() {
        companion object
    }
    data class NegMsg(
        val subscriptionId: String, 
        val message: String
    ): ClientMessage() {
        companion object
    }
    data class NegClose(
        val subscriptionId: String
    ): ClientMessage() {
        companion object
    }

    /**
     * Each branch lists every constructor property, even strings and the UByte, so any field added
     * to a variant must also be added to its branch here.
     */
    override fun destroy() {
        when(this) {
            is EventMsg -> Disposable.destroy(
                this.event
            )
            is Req -> Disposable.destroy(
                this.subscriptionId, 
                this.filters
            )
            is Count -> Disposable.destroy(
                this.subscriptionId, 
                this.filters
            )
            is Close -> Disposable.destroy(
                this.subscriptionId
            )
            is Auth -> Disposable.destroy(
                this.event
            )
            is NegOpen -> Disposable.destroy(
                this.subscriptionId, 
                this.filter, 
                this.idSize, 
                this.initialMessage
            )
            is NegMsg -> Disposable.destroy(
                this.subscriptionId, 
                this.message
            )
            is NegClose -> Disposable.destroy(
                this.subscriptionId
            )
        }.let { /* using the when as an expression forces it to be exhaustive */ }
    }
}
