/*
 * Routes calls from the native Rust library to a Kotlin HandleNotification object, found by handle
 * in the shared handle map. The method index picks the action. Index 0 drops the handle. Index 1
 * decodes a string and a relay message and calls handleMsg. Index 2 decodes a string and an event
 * and calls handle. Each call returns 0 on success, or 2 with error text lowered into outBuf.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteOrder

import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeRelayMessage

internal class UniffiCallbackInterfaceHandleNotification : ForeignCallback {
    override fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        // The lookup runs before the switch, so even a release call with an unknown handle throws
        // the InternalException from UniFfiHandleMap.get.
        val cb = FfiConverterTypeHandleNotification.handleMap.get(handle)
        return when (method) {
            // Method 0 releases the callback object
            0 -> {
                FfiConverterTypeHandleNotification.handleMap.remove(handle)
                0
            }
            1 -> {
                try {
                    this.invokeHandleMsg(cb, argsData, argsLen, outBuf)
                } catch (e: Throwable) {
                    // A thrown callback becomes return code 2, with its toString text lowered into
                    // outBuf for the Rust side to read.
                    try {
                        // Try to serialize the error into a string
                        outBuf.setValue(FfiConverterString.lower(e.toString()))
                    } catch (e: Throwable) {
                        // If that fails, then it's time to give up and just return
                    }
                    2
                }
            }
            2 -> {
                try {
                    this.invokeHandle(cb, argsData, argsLen, outBuf)
                } catch (e: Throwable) {
                    try {
                        // Try to serialize the error into a string
                        outBuf.setValue(FfiConverterString.lower(e.toString()))
                    } catch (e: Throwable) {
                        // If that fails, then it's time to give up and just return
                    }
                    2
                }
            }
            else -> {
                // An unknown method index also gets code 2, with a fixed message.
                try {
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (e: Throwable) {
                }
                2
            }
        }
    }

    private fun invokeHandleMsg(kotlinCallbackInterface: HandleNotification, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        // The arguments arrive as one serialized big-endian buffer. Each read advances its
        // position, so the string must be read before the relay message.
        val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
        fun makeCall(): Int {
            kotlinCallbackInterface.handleMsg(FfiConverterString.read(argsBuf), FfiConverterTypeRelayMessage.read(argsBuf))
            return 0
        }
        fun makeCallAndHandleError(): Int = makeCall()
        return makeCallAndHandleError()
    }

    private fun invokeHandle(kotlinCallbackInterface: HandleNotification, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        // Same layout as invokeHandleMsg, but the second argument is decoded as an Event.
        val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
        fun makeCall(): Int {
            kotlinCallbackInterface.handle(FfiConverterString.read(argsBuf), FfiConverterTypeEvent.read(argsBuf))
            return 0
        }
        fun makeCallAndHandleError(): Int = makeCall()
        return makeCallAndHandleError()
    }

    /**
     * Hands this dispatcher to the native init function, so Rust can route handle-notification
     * calls to invoke.
     */
    internal fun register(lib: _UniFFILib) {
        lib.`uniffi_nostr_sdk_ffi_fn_init_callback_handlenotification`(this)
    }
}
