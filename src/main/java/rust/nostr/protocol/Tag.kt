/*
 * Wraps a native tag object held through a JNA Pointer and exposes it three ways, each lifted from
 * a native result: as a TagEnum, as a list of strings, or as its TagKind. Besides the pointer
 * constructors, tags come from the companion's fromEnum and parse. Those two use rustCallWithError
 * with NostrException.ErrorHandler, so native failures pass through that handler, while the
 * instance calls use plain rustCall.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

open class Tag : FFIObject, TagInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    override fun uniffiClonePointer(): Pointer {
        // The pointer!! throws a NullPointerException if this wrapper holds no pointer.
        return rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_tag(pointer!!, _status)
        }
    }

    override fun freeRustArcPtr() {
        pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_tag(ptr, status)
            }
        }
    }

    override fun `asEnum`(): TagEnum {
        return FfiConverterTypeTagEnum.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_tag_as_enum(it, _status)
                }
            }
        )
    }

    override fun `asVec`(): List<kotlin.String> {
        return FfiConverterSequenceString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_tag_as_vec(it, _status)
                }
            }
        )
    }

    override fun `kind`(): TagKind {
        return FfiConverterTypeTagKind.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_tag_kind(it, _status)
                }
            }
        )
    }

    companion object {
        fun `fromEnum`(`e`: TagEnum): Tag {
            return Tag(
                rustCallWithError(NostrException.ErrorHandler) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_tag_from_enum(
                        FfiConverterTypeTagEnum.lower(`e`), _status
                    )
                }
            )
        }

        /**
         * Lowers the whole string list as one sequence and wraps the returned pointer in a new
         * Tag.
         */
        fun `parse`(`data`: List<kotlin.String>): Tag {
            return Tag(
                rustCallWithError(NostrException.ErrorHandler) { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_tag_parse(
                        FfiConverterSequenceString.lower(`data`), _status
                    )
                }
            )
        }

    }
}
