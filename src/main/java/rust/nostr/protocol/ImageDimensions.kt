/*
 * Holds an image's width and height in a native object reached through a JNA pointer. The
 * constructor lowers both ULong values and asks the native library for a new object. The width and
 * height accessors read the values back through callWithPointer, which keeps the object alive for
 * the length of the call. Once destroy has released the object, callWithPointer throws
 * IllegalStateException.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Width and height of an image, in pixels.
 */
open class ImageDimensions : FFIObject, ImageDimensionsInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Uses rustCall, so a native error status is raised as InternalException. No checked exception
     * is declared.
     */
    constructor(`width`: ULong, `height`: ULong) :
        this(
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_imagedimensions_new(
                    FfiConverterULong.lower(`width`),
                    FfiConverterULong.lower(`height`),
                    _status,
                )
            }
        )

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        // Hands a separate handle to native calls that take this object as an argument.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_imagedimensions(pointer!!, status)
        }
    }

    /**
     * Called once the counter reaches zero. A NoPointer instance skips the native free.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_imagedimensions(ptr, status)
            }
        }
    }

    /**
     * Lifts the native Long back into a ULong without changing its bits.
     */
    override fun `height`(): ULong {
        return FfiConverterULong.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_imagedimensions_height(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    override fun `width`(): ULong {
        return FfiConverterULong.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_imagedimensions_width(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    companion object
}
