/*
 * Declares the JNA callback signature Rust uses to resume pending futures.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniFffiRustFutureContinuationCallbackType : Callback {
    fun callback(continuationHandle: USize, pollResult: Short);
}
