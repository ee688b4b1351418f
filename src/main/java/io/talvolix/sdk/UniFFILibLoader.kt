package io.talvolix.sdk

import com.sun.jna.Native

// Loads the native library, verifies it and registers the callback handler
internal object UniFFILibLoader : Function0<_UniFFILib> {
    override fun invoke(): _UniFFILib {
        val componentName = "talvolix_sdk_ffi"
        val lib = Native.load(findLibraryName(componentName), _UniFFILib::class.java)
        // Both checks run before the callback handler is registered and the library is returned.
        uniffiCheckContractApiVersion(lib)
        uniffiCheckApiChecksums(lib)
        uniffiCallbackInterfaceSyncHandler.register(lib)
        return lib
    }
}
