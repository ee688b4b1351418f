package rust.nostr.sdk

// Turns the error buffer of a failed call into an error value.
interface CallStatusErrorHandler<E> {
    /**
     * Receives the failed call's buffer by value; E is the error built from it.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
