/*
 * Exception type for failed native calls; its companion turns the error buffer a call returns into
 * one.
 */
package rust.nostr.protocol

sealed class NostrException: Exception() {
    class Generic(
        val `err`: String) : NostrException() {
        /**
         * The message is the text prefixed with "err=".
         */
        override val message
            get() = "err=${ `err` }"
    }

    companion object ErrorHandler : CallStatusErrorHandler<NostrException> {
        override fun lift(error_buf: RustBuffer.ByValue): NostrException = FfiConverterTypeNostrError.lift(error_buf)
    }
}
