/*
 * Wraps a native NIP-94 file metadata object that FFIObject reaches through a JNA pointer. An
 * instance can adopt an existing pointer, hold no pointer, or ask the native library to build an
 * object from a url, a MIME type and a hash. Each builder method borrows the pointer through
 * callWithPointer and lowers its argument into a RustBuffer or a Long. It then lifts the pointer
 * that comes back into a new FileMetadata. The caller owns this instance and every returned one,
 * and must destroy or close each of them to release its native object.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * File metadata (NIP-94). Each setter returns a new FileMetadata, so keep and chain the
 * returned value.
 */
open class FileMetadata : FFIObject, FileMetadataInterface {

    /**
     * Takes ownership of the pointer. freeRustArcPtr releases it once destroy has run and no call
     * is still using it.
     */
    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Each of the three strings is UTF-8 encoded into its own RustBuffer before the native call.
     * An error status from the call is raised as NostrException.
     */
    @Throws(NostrException::class)
    constructor(`url`: String, `mimeType`: String, `hash`: String) :
        this(
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_filemetadata_new(
                    FfiConverterString.lower(`url`),
                    FfiConverterString.lower(`mimeType`),
                    FfiConverterString.lower(`hash`),
                    _status,
                )
            }
        )

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        // Gives the native side its own handle when this object is passed as an argument, so this
        // instance keeps the pointer it holds.
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_filemetadata(pointer!!, status)
        }
    }

    /**
     * Runs only when the call counter drops to zero, from destroy or from the last callWithPointer
     * to finish. An instance built with NoPointer has nothing to release.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_filemetadata(ptr, status)
            }
        }
    }

    /**
     * The key and iv travel as plain strings, and the native side interprets them.
     */
    override fun `aes256Gcm`(`key`: String, `iv`: String): FileMetadata {
        return FfiConverterTypeFileMetadata.lift(
            callWithPointer {
                // Because this uses rustCall and not rustCallWithError, a native error status here
                // becomes InternalException, not NostrException. The same holds for the other
                // builders.
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filemetadata_aes_256_gcm(
                        it,
                        FfiConverterString.lower(`key`),
                        FfiConverterString.lower(`iv`),
                        _status,
                    )
                }
            }
        )
    }

    override fun `blurhash`(`blurhash`: String): FileMetadata {
        return FfiConverterTypeFileMetadata.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filemetadata_blurhash(
                        it,
                        FfiConverterString.lower(`blurhash`),
                        _status,
                    )
                }
            }
        )
    }

    /**
     * FfiConverterTypeImageDimensions lowers dim before the native call runs.
     */
    override fun `dimensions`(`dim`: ImageDimensions): FileMetadata {
        return FfiConverterTypeFileMetadata.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filemetadata_dimensions(
                        it,
                        FfiConverterTypeImageDimensions.lower(`dim`),
                        _status,
                    )
                }
            }
        )
    }

    override fun `magnet`(`magnet`: String): FileMetadata {
        return FfiConverterTypeFileMetadata.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filemetadata_magnet(
                        it,
                        FfiConverterString.lower(`magnet`),
                        _status,
                    )
                }
            }
        )
    }

    /**
     * FfiConverterULong.lower keeps the 64-bit pattern, so a value above Long.MAX_VALUE crosses as
     * a negative Long with the same bits.
     */
    override fun `size`(`size`: ULong): FileMetadata {
        return FfiConverterTypeFileMetadata.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_filemetadata_size(
                        it,
                        FfiConverterULong.lower(`size`),
                        _status,
                    )
                }
            }
        )
    }

    companion object
}
