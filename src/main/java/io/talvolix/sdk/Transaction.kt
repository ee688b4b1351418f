/*
 * Wraps a native transaction object held through a JNA pointer and exposes read-only queries:
 * inputs, outputs, lock time, flags, sizes, txid and version. Each query hands the held pointer
 * (as `it`) from callWithPointer to a native function through rustCall, which also supplies the
 * status argument. The raw result is then converted to a Kotlin value by the matching FfiConverter
 * lift. The two overrides take and release native references, so the object's native lifetime runs
 * through them.
 */
package io.talvolix.sdk

import com.sun.jna.Pointer

open class Transaction: FFIObject, TransactionInterface {
    constructor(pointer: Pointer): super(pointer)
    constructor(noPointer: NoPointer): super(noPointer)

    /**
     * Takes another native reference to the same object; the !! throws NullPointerException when
     * no pointer is held, as for an instance built from NoPointer.
     */
    override fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_clone_transaction(pointer!!, status)
        }
    }

    /**
     * Releases the native reference only when a pointer is present, so an instance without one
     * frees nothing.
     */
    override protected fun freeRustArcPtr() {
        this.pointer?.let { ptr ->
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_free_transaction(ptr, status)
            }
        }
    }

    /**
     * FfiConverterSequenceTypeTxIn turns the raw sequence returned by the native call into a
     * Kotlin List of TxIn.
     */
    override fun `inputs`(): List<TxIn> {
        return FfiConverterSequenceTypeTxIn.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_inputs(it, status)
                }
            }
        )
    }

    override fun `isExplicitlyRbf`(): Boolean {
        return FfiConverterBoolean.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_is_explicitly_rbf(it, status)
                }
            }
        )
    }

    override fun `isLockTimeEnabled`(): Boolean {
        return FfiConverterBoolean.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_is_lock_time_enabled(it, status)
                }
            }
        )
    }

    /**
     * The native value is unsigned, so FfiConverterUInt lifts it to UInt rather than Int.
     */
    override fun `lockTime`(): UInt {
        return FfiConverterUInt.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_lock_time(it, status)
                }
            }
        )
    }

    /**
     * Converts the native sequence into TxOut objects, the same way inputs() builds TxIn.
     */
    override fun `outputs`(): List<TxOut> {
        return FfiConverterSequenceTypeTxOut.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_outputs(it, status)
                }
            }
        )
    }

    /**
     * size, vsize and weight all lift an unsigned native count to ULong.
     */
    override fun `size`(): ULong {
        return FfiConverterULong.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_size(it, status)
                }
            }
        )
    }

    /**
     * FfiConverterString converts the native string result into a Kotlin String.
     */
    override fun `txid`(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_txid(it, status)
                }
            }
        )
    }

    /**
     * Unlike the size queries, version is lifted as a signed Int.
     */
    override fun `version`(): Int {
        return FfiConverterInt.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_version(it, status)
                }
            }
        )
    }

    override fun `vsize`(): ULong {
        return FfiConverterULong.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_vsize(it, status)
                }
            }
        )
    }

    override fun `weight`(): ULong {
        return FfiConverterULong.lift(
            callWithPointer {
                rustCall() { status ->
                    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_method_transaction_weight(it, status)
                }
            }
        )
    }



    companion object {

    }
}
