/*
 * Wraps a native profile-metadata object held by pointer and exposes JSON conversion plus getters
 * and setters for its fields. Each method passes the held pointer to a native function through
 * callWithPointer. String arguments are converted with FfiConverterString.lower, and results come
 * back through a converter's lift. A status argument lets rustCall or rustCallWithError report
 * native failures. Getters for single fields return nullable strings, every setter returns a
 * Metadata lifted from the native result, and fromJson builds a wrapper around a pointer produced
 * by native parsing.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Open class that implements MetadataInterface by forwarding each member to its native
 * counterpart; the pointer it uses is inherited from FFIObject and may be null.
 */
open class Metadata : FFIObject, MetadataInterface {

    /**
     * Adopts a pointer that a native call has already produced; the no-argument constructor and
     * fromJson both reach this constructor with such a pointer.
     */
    constructor(pointer: Pointer) : super(pointer)

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    @Throws()
    constructor() : this(
        rustCall { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_metadata_new(status)
        }
    )

    /**
     * Asks the native clone function for a handle to pass across the boundary; pointer!! throws
     * NullPointerException when this wrapper holds no pointer, as with an instance built from
     * NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_metadata(pointer!!, status)
        }
    }

    /**
     * Releases the native handle; because of the null check, a wrapper built without a pointer
     * never calls the native free function.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_metadata(ptr, status)
            }
        }
    }

    /**
     * Serialises on the native side and lifts the returned buffer into a non-null String; errors
     * go to NullCallStatusErrorHandler, so no NostrException is declared.
     */
    override fun `asJson`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                // The lambda receives the held pointer as it and must pass it first, ahead of
                // status, to match the native function's parameter order.
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_as_json(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * FfiConverterOptionalString.lift yields null when the native result carries no value, so an
     * unset about field reads as null rather than an empty string.
     */
    override fun `getAbout`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_about(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Same read pattern as getAbout, applied to the banner field.
     */
    override fun `getBanner`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_banner(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * The key is lowered before the call; a key with no stored value comes back as null through
     * the optional converter.
     */
    override fun `getCustomField`(`key`: String): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_custom_field(
                        it,
                        FfiConverterString.lower(`key`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads display name with the same optional-string lifting as the other getters.
     */
    override fun `getDisplayName`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_display_name(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads the lud06 field; the result is null when the native side returns no value.
     */
    override fun `getLud06`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_lud06(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads the lud16 field; the result is null when the native side returns no value.
     */
    override fun `getLud16`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_lud16(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads the name field through the shared getter pattern.
     */
    override fun `getName`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_name(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads the nip05 field through the shared getter pattern.
     */
    override fun `getNip05`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_nip05(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads the picture field through the shared getter pattern.
     */
    override fun `getPicture`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_picture(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * Reads the website field through the shared getter pattern.
     */
    override fun `getWebsite`(): String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_get_website(
                        it,
                        status,
                    )
                }
            },
        )
    }

    /**
     * This pointer and the lowered text go to the native setter, and FfiConverterTypeMetadata
     * lifts the native result into the Metadata that callers chain on. Errors are routed to
     * NullCallStatusErrorHandler, so this setter declares no exception.
     */
    override fun `setAbout`(`about`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_about(
                        it,
                        FfiConverterString.lower(`about`),
                        status,
                    )
                }
            },
        )
    }

    @Throws(NostrException::class)
    override fun `setBanner`(`banner`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(NostrException.ErrorHandler) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_banner(
                        it,
                        FfiConverterString.lower(`banner`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Key and value are lowered and passed in that order after the pointer; swapping the arguments
     * would store the value under the wrong key.
     */
    override fun `setCustomField`(`key`: String, `value`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_custom_field(
                        it,
                        FfiConverterString.lower(`key`),
                        FfiConverterString.lower(`value`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Lowers the display name and lifts the native result, with errors handled by
     * NullCallStatusErrorHandler.
     */
    override fun `setDisplayName`(`displayName`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_display_name(
                        it,
                        FfiConverterString.lower(`displayName`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Lowers the lud06 text; this setter uses the null error handler, so it declares no
     * NostrException.
     */
    override fun `setLud06`(`lud06`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_lud06(
                        it,
                        FfiConverterString.lower(`lud06`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Lowers the lud16 text; this setter uses the null error handler, so it declares no
     * NostrException.
     */
    override fun `setLud16`(`lud16`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_lud16(
                        it,
                        FfiConverterString.lower(`lud16`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Lowers the name and lifts the native result into the returned Metadata.
     */
    override fun `setName`(`name`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_name(
                        it,
                        FfiConverterString.lower(`name`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Lowers the nip05 text; this setter uses the null error handler, so it declares no
     * NostrException.
     */
    override fun `setNip05`(`nip05`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(
                    NullCallStatusErrorHandler,
                ) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_nip05(
                        it,
                        FfiConverterString.lower(`nip05`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Like setBanner, this setter routes native failures through NostrException.ErrorHandler, so a
     * rejected picture value raises NostrException instead of returning.
     */
    @Throws(NostrException::class)
    override fun `setPicture`(`picture`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(NostrException.ErrorHandler) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_picture(
                        it,
                        FfiConverterString.lower(`picture`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Like setBanner, this setter routes native failures through NostrException.ErrorHandler, so a
     * rejected website value raises NostrException.
     */
    @Throws(NostrException::class)
    override fun `setWebsite`(`website`: String): Metadata {
        return FfiConverterTypeMetadata.lift(
            callWithPointer {
                rustCallWithError(NostrException.ErrorHandler) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_metadata_set_website(
                        it,
                        FfiConverterString.lower(`website`),
                        status,
                    )
                }
            },
        )
    }

    /**
     * Holds the factory that builds a Metadata without needing an existing instance.
     */
    public companion object {
        /**
         * Deserialize [`Metadata`] from json string
         */
    fun `fromJson`(`json`: String): Metadata {
            // The native parser returns a pointer that the pointer constructor adopts. A failure
            // reported in status is raised as NostrException by NostrException.ErrorHandler before
            // any wrapper is built.
            return Metadata(
                rustCallWithError(NostrException.ErrorHandler) { status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_metadata_from_json(
                        FfiConverterString.lower(`json`),
                        status,
                    )
                },
            )
        }
    }
}
