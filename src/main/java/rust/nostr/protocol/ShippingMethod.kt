/*
 * Wraps a native shipping-method object reached through a JNA Pointer. Every native call runs
 * inside rustCall with a status argument. Kotlin arguments are lowered by FfiConverter objects and
 * native results are lifted back, so name and regions return a ShippingMethod built from what the
 * native side hands back.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

open class ShippingMethod: FFIObject, ShippingMethodInterface {
    constructor(pointer: Pointer): super(pointer)
    constructor(noPointer: NoPointer): super(noPointer)

    /**
     * Builds from an id and cost by handing the pointer returned by the native constructor to the
     * Pointer constructor.
     */
    constructor(id: kotlin.String, cost: kotlin.Double):
        this(
    rustCall() { _status ->
_UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_shippingmethod_new(
        FfiConverterString.lower(id),FfiConverterDouble.lower(cost),_status)
}
    )

    override fun uniffiClonePointer(): Pointer {
        // The pointer!! throws a NullPointerException if this wrapper holds no pointer.
        return rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_shippingmethod(pointer!!, _status)
}
    }

    override fun freeRustArcPtr() {
        // Does nothing when pointer is null, so no free call is made without a handle.
        pointer?.let { ptr ->
        rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_shippingmethod(ptr, status)
}
        }
    }

    override fun `getShippingCost`(): ShippingCost {
            return FfiConverterTypeShippingCost.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_shippingmethod_get_shipping_cost(it, _status)
}
    }
    )
    }

    override fun `name`(`name`: kotlin.String): ShippingMethod {
            return FfiConverterTypeShippingMethod.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_shippingmethod_name(it,
        FfiConverterString.lower(`name`),_status)
}
    }
    )
    }

    override fun `regions`(`regions`: List<kotlin.String>): ShippingMethod {
            return FfiConverterTypeShippingMethod.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_shippingmethod_regions(it,
        FfiConverterSequenceString.lower(`regions`),_status)
}
    }
    )
    }

    companion object
}
