/*
 * Wraps a native library handle kept as a JNA Pointer: the no-argument constructor gets it from a
 * Rust constructor under rustCall, and freeRustArcPtr and uniffiClonePointer release or clone it
 * through the matching FFI functions. gitHashVersion borrows the pointer through callWithPointer,
 * calls the native method with a status argument, then lifts the result into a Kotlin String.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

public open class TalvoLixLibrary : FFIObject, TalvoLixLibraryInterface {
    constructor(pointer: Pointer) : super(pointer)
    constructor(noPointer: NoPointer) : super(noPointer)

    constructor() :
        this(
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_constructor_talvolixlibrary_new(status)
})

    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_talvolixlibrary(ptr, status)
            }
        }
    }

    /**
     * The pointer!! throws NullPointerException when pointer is null instead of passing null to
     * native code.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_talvolixlibrary(pointer!!, status)
        }
    }

    override fun `gitHashVersion`(): kotlin.String =
        callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_talvolixlibrary_git_hash_version(it, status)
}
        }.let {
            FfiConverterString.lift(it)
        }

    companion object
}
