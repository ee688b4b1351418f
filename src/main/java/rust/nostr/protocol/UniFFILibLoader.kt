package rust.nostr.protocol

import com.sun.jna.Native

// Loads the native library and verifies its contract version; nostr_ffi has no API checksums to verify.
internal object UniFFILibLoader {
    operator fun invoke(): _UniFFILib {
        return Native.load(findLibraryName("nostr"), _UniFFILib::class.java)
            .also {
                // Both checks run before the loaded library is returned to any caller.
                uniffiCheckContractApiVersion(it)
                uniffiCheckApiChecksums(it)
            }
    }
}
