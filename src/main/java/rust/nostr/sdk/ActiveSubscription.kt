/*
 * Wraps a native subscription object through a pointer and exposes its filters and id. Each getter
 * calls a native function with that pointer and a status inside rustCall. The FFI result is lifted
 * to a Kotlin value, either a filter list or a string. Clone and free manage the native reference,
 * and free is skipped when no pointer is held.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.Filter

open class ActiveSubscription : FFIObject, ActiveSubscriptionInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust-side pointer.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Throws NullPointerException if the instance holds no pointer, because of pointer!!.
     */
    override fun uniffiClonePointer(): Pointer =
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_activesubscription(
                pointer!!,
                status
            )
        }

    override fun freeRustArcPtr() {
        // Nothing to free when no pointer is held.
        pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_activesubscription(
                    ptr,
                    status
                )
            }
        }
    }

    override fun filters(): List<Filter> =
        FfiConverterSequenceTypeFilter.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_activesubscription_filters(
                        it,
                        status
                    )
                }
            }
        )

    override fun id(): String =
        FfiConverterString.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_activesubscription_id(
                        it,
                        status
                    )
                }
            }
        )

    companion object

}
