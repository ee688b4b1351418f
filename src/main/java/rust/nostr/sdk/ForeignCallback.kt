/*
 * JNA signature for native callbacks: handle, method index, argument bytes, output buffer, int
 * result.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

// Define FFI callback types
internal interface ForeignCallback : Callback {
    public fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int
}
