/*
 * Wraps a native key object held behind a JNA Pointer and exposes its construction, key access and
 * Schnorr signing. Every native call goes through rustCall or rustCallWithError, which pass a
 * status value into the native function. Arguments are converted with FfiConverter lower before
 * each call, and results are converted back with lift. Instance methods reach the native handle
 * through callWithPointer, and each companion factory wraps the returned pointer in a new Keys.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer

class Keys : FFIObject, KeysInterface {
    constructor(pointer: Pointer) : super(pointer)

    /**
     * Obtains a second native handle to the same object. The pointer!! here throws
     * NullPointerException when the instance was built from NoPointer.
     */
    override fun uniffiClonePointer(): Pointer =
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_clone_keys(
                pointer!!,
                status,
            )
        }

    override protected fun freeRustArcPtr() {
        // The null check skips the native free when no pointer is held, so empty instances are
        // released without a native call.
        pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_free_keys(ptr, status)
            }
        }
    }

    /**
     * Runs the native constructor first and then passes the pointer it returns to the Pointer
     * constructor.
     */
    constructor(`sk`: SecretKey) :
        this(
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_new(
                    FfiConverterTypeSecretKey.lower(`sk`), _status)
            }
        )

    // Constructor for an empty instance that holds no Rust object.
    constructor(noPointer: NoPointer) : super(noPointer)

    override fun `publicKey`(): PublicKey =
        callWithPointer {
            // Uses the plain rustCall, so this method declares no NostrException, unlike secretKey
            // and signSchnorr.
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_keys_public_key(
                    it,
                    _status,
                )
            }
        }.let {
            // Converts the raw native return value into a PublicKey wrapper.
            FfiConverterTypePublicKey.lift(it)
        }

    @Throws(NostrException::class)
    override fun `secretKey`(): SecretKey =
        callWithPointer {
            // Failure is reported through the status and surfaces as NostrException, as @Throws
            // declares.
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_keys_secret_key(
                    it,
                    _status,
                )
            }
        }.let {
            FfiConverterTypeSecretKey.lift(it)
        }

    @Throws(NostrException::class)
    override fun `signSchnorr`(`message`: ByteArray): String =
        callWithPointer {
            // The message bytes are lowered into a native buffer, and the signature comes back as
            // a string.
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_method_keys_sign_schnorr(
                    it,
                    FfiConverterByteArray.lower(`message`),
                    _status,
                )
            }
        }.let {
            FfiConverterString.lift(it)
        }

    companion object {

        /**
         * The passphrase and account may be null. They go through the optional converters, so null
         * is encoded and passed on, not rejected.
         */
        @Throws(NostrException::class)
        fun `fromMnemonic`(`mnemonic`: String, `passphrase`: String?, `account`: UInt?): Keys =
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_from_mnemonic(
                    FfiConverterString.lower(`mnemonic`),
                    FfiConverterOptionalString.lower(`passphrase`),
                    FfiConverterOptionalUInt.lower(`account`),
                    _status,
                )
            }.let { Keys(it) }

        @Throws(NostrException::class)
        fun `fromPkStr`(`pk`: String): Keys =
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_from_pk_str(
                    FfiConverterString.lower(`pk`),
                    _status,
                )
            }.let { Keys(it) }

        /**
         * This is the only factory besides generate that uses rustCall without an error type, so
         * it declares no NostrException.
         */
        fun `fromPublicKey`(`pk`: PublicKey): Keys =
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_from_public_key(
                    FfiConverterTypePublicKey.lower(`pk`),
                    _status,
                )
            }.let { Keys(it) }

        @Throws(NostrException::class)
        fun `fromSkStr`(`sk`: String): Keys =
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_from_sk_str(
                    FfiConverterString.lower(`sk`),
                    _status,
                )
            }.let { Keys(it) }

        fun `generate`(): Keys =
            rustCall() { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_generate(
                    _status,
                )
            }.let { Keys(it) }

        /**
         * The prefixes are lowered as a string sequence. numCores is a UByte, so the caller can
         * request at most 255.
         */
        @Throws(NostrException::class)
        fun `vanity`(`prefixes`: List<String>, `bech32`: Boolean, `numCores`: UByte): Keys =
            rustCallWithError(NostrException) { _status ->
                _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_constructor_keys_vanity(
                    FfiConverterSequenceString.lower(`prefixes`),
                    FfiConverterBoolean.lower(`bech32`),
                    FfiConverterUByte.lower(`numCores`),
                    _status,
                )
            }.let { Keys(it) }
    }
}
