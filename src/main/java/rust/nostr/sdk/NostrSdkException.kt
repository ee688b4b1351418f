/*
 * Models errors as a sealed exception whose Generic case reports its err text as the message.
 */
package rust.nostr.sdk

@Suppress("NAME_SHADOWING")
sealed class NostrSdkException: Exception() {
    class Generic(
    val err: String) : NostrSdkException() {
        override val message
            get() = "err=$err"
    }
    

    companion object ErrorHandler : CallStatusErrorHandler<NostrSdkException> {
        /**
         * Decoding is delegated to FfiConverterTypeNostrSdkError; this handler adds no logic of
         * its own.
         */
        override fun lift(error_buf: RustBuffer.ByValue): NostrSdkException = FfiConverterTypeNostrSdkError.lift(error_buf)
    }
}
