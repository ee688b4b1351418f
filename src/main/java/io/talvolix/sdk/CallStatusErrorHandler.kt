package io.talvolix.sdk

// Turns the error buffer of a failed Rust call into an error value of type E.
public interface CallStatusErrorHandler<out E> {
    /**
     * Receives the error buffer, by value, that a failed call filled in.
     */
    public fun lift(error_buf: RustBuffer.ByValue): E
}
