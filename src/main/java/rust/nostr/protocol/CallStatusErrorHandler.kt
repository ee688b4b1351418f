/*
 * Turns an error payload held in a RustBuffer into a typed error value.
 */
package rust.nostr.protocol

internal interface CallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
