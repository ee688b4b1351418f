/*
 * Gives Kotlin access to build information of the native library through a pointer-backed handle.
 * The no-argument constructor asks the native side to create an instance, and gitHashVersion reads
 * a string from it. Cloning and freeing follow the same pointer rules as the other handles.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

/**
 * Information about the native library.
 */
open class NostrLibrary : FFIObject, NostrLibraryInterface {

    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates an instance that holds no Rust object.
     */
    constructor(noPointer: NoPointer) : super(noPointer)

    /**
     * Delegates to the Pointer constructor with the pointer the native constructor returns, so no
     * caller input can make it fail.
     */
    constructor() :
        this(
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_nostrlibrary_new(
                    _status,
                )
            }
        )

    /**
     * Throws NullPointerException on an instance built with NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_nostrlibrary(pointer!!, status)
        }
    }

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_nostrlibrary(ptr, status)
            }
        }
    }

    override fun `gitHashVersion`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_nostrlibrary_git_hash_version(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    companion object
}
