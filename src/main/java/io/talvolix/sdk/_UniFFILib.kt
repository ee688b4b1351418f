/*
 * Declares the native entry points of a Rust library for JNA, so Kotlin code can reach them
 * through the single INSTANCE, which is created on first use. Objects live on the native side and
 * cross as opaque Pointer handles, while strings, lists and records cross as RustBuffer values.
 * Every call that can fail writes its outcome into the RustCallStatus passed last. Each object
 * kind has a clone/free pair, constructors and methods; after them come free functions, buffer
 * management, async future families keyed by result type, and checksum probes. Every returned
 * handle and buffer must be released exactly once, and a result means something only after its
 * status has been checked.
 */
package io.talvolix.sdk

import com.sun.jna.Library
import com.sun.jna.Pointer

/**
 * JNA matches each method to the native symbol with exactly the same name and builds the C call
 * from the Kotlin parameter types. A renamed method, a reordered parameter or a changed type
 * therefore breaks the call at run time instead of failing at compile time. Int, Long, Short and
 * Byte are fixed 32, 64, 16 and 8 bit signed values. Pointer carries an untyped address, so the
 * compiler cannot tell handles of different kinds apart.
 */
internal interface _UniFFILib : Library{

    companion object {
        /**
         * by lazy uses Kotlin's synchronized mode, so several threads touching INSTANCE at once
         * still run createInstance only once, and every later read gets the same object. If
         * createInstance throws, nothing is stored and the next access tries the load again. A
         * missing or rejected library therefore raises an exception on every use of INSTANCE, not
         * only the first.
         */
        internal val INSTANCE: _UniFFILib by lazy {
                createInstance()
        }

        /**
         * Loads the library through UniFFILibLoader, which checks it and registers the SyncHandler
         * dispatcher.
         */
        private fun createInstance(): _UniFFILib = UniFFILibLoader()

    }

    /**
     * Each object kind has a clone/free pair like this one. clone returns a second handle to the
     * same native object, so a caller can give one handle to a call that takes ownership and keep
     * its own. free releases one handle. Every handle obtained from a clone, a constructor or a
     * handle-returning method needs exactly one free, and a handle must not be used after it has
     * been freed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_clone_aborthandle(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * _uniffi_out_err is a JNA Structure passed without ByValue, so JNA passes its address and
     * reads the fields back after the call, and the native side records success or failure there.
     * The status must be inspected after every call. When it reports an error, the returned
     * Pointer, number or buffer carries no meaning, and a returned handle must be neither used nor
     * freed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_free_aborthandle(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * abort returns Unit, so the only way to tell a failed abort from a successful one is the
     * RustCallStatus. A caller that ignores the status gets no signal at all.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_aborthandle_abort(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Booleans come back as a single Byte. Reading the result with != 0 treats any nonzero value
     * as true, while == 1 treats a stray value such as 2 as false. The same choice applies to
     * every boolean-like Byte result further down, including is_signed, approved, has_timelock,
     * check_password and is_spent.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_aborthandle_is_aborted(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_clone_absolutelocktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_absolutelocktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * height is a Kotlin Int, a signed 32-bit value. If the native parameter is unsigned, a height
     * above Int.MAX_VALUE has to be passed in its toInt() form: 3_000_000_000L.toInt() is
     * -1_294_967_296. Reading such a value back needs toUInt() or and 0xFFFFFFFFL to recover
     * 3_000_000_000.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_absolutelocktime_from_height(`height`: Int,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * timestamp has the same signed 32-bit width as height, so anything above 2_147_483_647 wraps
     * negative when converted with toInt(). The two constructors take the same Kotlin type and
     * differ only by symbol name, so calling the wrong one compiles and yields a lock time of the
     * other kind.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_absolutelocktime_from_timestamp(`timestamp`: Int,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_amount(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_amount(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * amount crosses as a 64-bit Long. If the native side reads it as unsigned, values above
     * Long.MAX_VALUE are passed in wrapped form; for example 2^64 - 1 is passed as -1L. amount_max
     * below takes no value at all, only the status.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_amount_custom(`amount`: Long,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_constructor_amount_max(_uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_balance(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_balance(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Each balance getter returns a 64-bit Long exactly as it sits in native memory, with no
     * conversion in this interface. If the native value is unsigned, a result with the top bit set
     * appears negative here, and toULong() gives back the stored number; for example -1L becomes
     * 18_446_744_073_709_551_615.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_balance_confirmed(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_balance_immature(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_balance_spendable(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_balance_total(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_balance_trusted_pending(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_balance_untrusted_pending(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_clone_blocktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_blocktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * height comes back as a plain Int, but timestamp just below returns a Pointer. The timestamp
     * is therefore a new object handle with its own clone/free pair, not a number, and the caller
     * must free it.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_blocktime_height(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    fun uniffi_talvolix_sdk_ffi_fn_method_blocktime_timestamp(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_config(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_config(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Every RustBuffer.ByValue returned here belongs to the caller. It must be read and then
     * released with ffi_talvolix_sdk_ffi_rustbuffer_free, or the native memory is never
     * reclaimed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_config_block_explorer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_config_electrum_endpoint(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * save takes only the handle and the status and returns nothing, so whether the write
     * succeeded shows only in the status. A sequence of setters followed by save needs the status
     * of each call checked, because any one of them can fail on its own.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_config_save(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Buffers passed by value, such as url here, are handed over with the call: the native side
     * takes ownership of their memory. The caller must not free the same buffer afterwards, or the
     * memory would be released twice. This holds for every RustBuffer.ByValue argument in this
     * interface.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_config_set_block_explorer(`ptr`: Pointer,
    `url`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_config_set_electrum_endpoint(`ptr`: Pointer,
    `endpoint`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_clone_decayingtime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_decayingtime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * locktimes arrives as one serialized list inside a single RustBuffer, not as separate
     * handles. The element count and layout are known only to the code that encodes and decodes
     * that buffer, and nothing in this signature checks them.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_decayingtime_multiple(`locktimes`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * locktime is a cloned handle that the call takes over; the caller's object keeps its own.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_decayingtime_single(`locktime`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_descriptor(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_descriptor(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Parsing can fail. When the status reports an error, the returned Pointer is not a usable
     * handle and must be neither used nor freed. The descriptor text is handed over with its
     * buffer, like every by-value buffer argument.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_descriptor_parse(`descriptor`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * to_str returns a new caller-owned buffer on each call, so two calls produce two buffers,
     * each needing its own ffi_talvolix_sdk_ffi_rustbuffer_free.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_descriptor_to_str(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_getaddress(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getaddress(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_getaddress_address(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_getaddress_label(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_getapproval(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getapproval(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * approval_id, timestamp and user each come back as a Pointer, so each is a separate native
     * object with its own clone/free pair rather than a plain value. Reading all three fields
     * yields three new handles, and each must be freed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_getapproval_approval_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * approved_proposal returns a RustBuffer rather than a handle. It is a serialized record that
     * is decoded and then freed, unlike the handle-returning getters around it.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_getapproval_approved_proposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_getapproval_timestamp(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getapproval_user(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_getcompletedproposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getcompletedproposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_completed_proposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_completed_proposal_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_policy_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_getpolicy(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getpolicy(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_getpolicy_balance(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getpolicy_last_sync(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_getpolicy_policy(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getpolicy_policy_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_getproposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getproposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_getproposal_is_signed(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_method_getproposal_policy_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getproposal_proposal(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_getproposal_proposal_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_getsharedsigner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getsharedsigner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_owner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_shared_signer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_shared_signer_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_getsigner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_getsigner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_getsigner_signer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_getsigner_signer_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_gettransaction(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_gettransaction(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_gettransaction_block_explorer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_gettransaction_label(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_gettransaction_policy_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_gettransaction_tx(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_locktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_locktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * absolute and relative each take a Pointer, and nothing in the Kotlin types stops a handle of
     * another kind from being passed here, since every handle is just a Pointer. The native side
     * reads the address as the kind it expects, and this interface cannot catch a mismatched
     * handle.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_locktime_absolute(`absolute`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_constructor_locktime_relative(`relative`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_nostrconnectrequest(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_nostrconnectrequest(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_app_public_key(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_approved(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_event_id(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_message(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_timestamp(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_outpoint(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_outpoint(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_outpoint_txid(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * vout is a signed 32-bit Int. An output index above Int.MAX_VALUE reads back negative, and
     * toUInt() or and 0xFFFFFFFFL recovers the stored number.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_outpoint_vout(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    fun uniffi_talvolix_sdk_ffi_fn_clone_policy(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_policy(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_description(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_descriptor(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * This singular form takes one signer as a handle. The plural form below takes its signers
     * packed inside one RustBuffer. Both return serialized results that the caller must free after
     * decoding.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_policy_get_policy_path_from_signer(`ptr`: Pointer,
    `signer`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_get_policy_paths_from_signers(`ptr`: Pointer,
    `signers`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_has_timelock(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_name(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_satisfiable_item(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_search_used_signers(`ptr`: Pointer,
    `signers`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_selectable_conditions(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_policy_template_match(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_policytemplate(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_policytemplate(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * startThreshold is a Long, keys a serialized list and time a cloned handle that the call
     * takes over; the caller's object keeps its own.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_decaying(`startThreshold`: Long,
    `keys`: RustBuffer.ByValue,
    `time`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_hold(`myKey`: Pointer,
    `locktime`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * threshold crosses as a 64-bit Long and keys as a serialized list in one buffer. Nothing in
     * this signature ties the threshold to the list length, so an inconsistent pair is passed
     * through unchanged, and any rejection arrives only in the status.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_multisig(`threshold`: Long,
    `keys`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_recovery(`myKey`: Pointer,
    `recovery`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_price(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_price(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_constructor_price_new(`amount`: Long,
    `currency`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_price_amount(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_price_currency(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_recoverytemplate(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_recoverytemplate(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_constructor_recoverytemplate_new(`threshold`: Long,
    `keys`: RustBuffer.ByValue,
    `locktime`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_relativelocktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_relativelocktime(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * blocks crosses as a 16-bit Short. If the native side reads it as unsigned, a count above
     * 32_767 is passed in wrapped form: 40_000.toShort() is -25_536, and (-25_536) and 0xFFFF
     * gives back 40_000.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_relativelocktime_from_blocks(`blocks`: Short,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_seed(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_seed(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The returned buffer holds the mnemonic in native memory until it is passed to
     * ffi_talvolix_sdk_ffi_rustbuffer_free.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_seed_mnemonic(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * passphrase comes back the same way as mnemonic, in a caller-owned buffer that holds its text
     * in native memory until freed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_seed_passphrase(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_sharedsigner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_sharedsigner(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * descriptor returns a new handle that the caller must free, while fingerprint below returns a
     * serialized buffer. The two getters on the same object therefore need different release
     * calls.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_sharedsigner_descriptor(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_sharedsigner_fingerprint(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_signer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_signer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_signer_descriptor(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_signer_display(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_signer_fingerprint(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_signer_name(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_signer_signer_type(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_talvolix(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_talvolix(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * generate takes seven buffers in a fixed order, and all of them share one Kotlin type.
     * Swapping two of them, such as password and confirmPassword or basePath and name, still
     * compiles and is caught, if at all, only on the native side. wordCount and network also
     * travel as serialized buffers, not as raw integers.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_generate(`basePath`: RustBuffer.ByValue,
    `name`: RustBuffer.ByValue,
    `password`: RustBuffer.ByValue,
    `confirmPassword`: RustBuffer.ByValue,
    `wordCount`: RustBuffer.ByValue,
    `passphrase`: RustBuffer.ByValue,
    `network`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * open takes basePath, name, password and network in that order. They share one Kotlin type,
     * so position is the only thing that separates them, and every buffer is handed over with the
     * call.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_open(`basePath`: RustBuffer.ByValue,
    `name`: RustBuffer.ByValue,
    `password`: RustBuffer.ByValue,
    `network`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * restore has the same shape as generate, with mnemonic in the place of wordCount. The buffer
     * holding the mnemonic is handed over with the call like every other by-value buffer.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_restore(`basePath`: RustBuffer.ByValue,
    `name`: RustBuffer.ByValue,
    `password`: RustBuffer.ByValue,
    `confirmPassword`: RustBuffer.ByValue,
    `mnemonic`: RustBuffer.ByValue,
    `passphrase`: RustBuffer.ByValue,
    `network`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_contact(`ptr`: Pointer,
    `publicKey`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_relay(`ptr`: Pointer,
    `url`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_announce_key_agent(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * approve hands over the password buffer and takes the proposal id as a handle. It returns a
     * new handle that the caller owns and must free once it is no longer needed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve(`ptr`: Pointer,
    `password`: RustBuffer.ByValue,
    `proposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_nostr_connect_request(`ptr`: Pointer,
    `eventId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_with_signed_psbt(`ptr`: Pointer,
    `proposalId`: Pointer,
    `signedPsbt`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * duration is a serialized buffer, not a number, so its unit and range are defined by how the
     * buffer is encoded, not by this signature.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_auto_approve_nostr_connect_requests(`ptr`: Pointer,
    `appPublicKey`: Pointer,
    `duration`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * block_height returns a signed 32-bit Int and carries the same wrap-around caveat as the lock
     * time constructors when read as unsigned.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_block_height(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    /**
     * change_password takes password, newPassword and confirmPassword as three buffers of one
     * type, all handed over with the call. Their order is enforced only by position.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_change_password(`ptr`: Pointer,
    `password`: RustBuffer.ByValue,
    `newPassword`: RustBuffer.ByValue,
    `confirmPassword`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * check_password reports its answer as a Byte. An error in the call itself is reported
     * separately through the status, so a caller reading only the Byte cannot tell a failed call
     * from a negative answer.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_check_password(`ptr`: Pointer,
    `password`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_clear_cache(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_config(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_deannounce_key_agent(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_default_relays(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_completed_proposal_by_id(`ptr`: Pointer,
    `completedProposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_policy_by_id(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_proposal_by_id(`ptr`: Pointer,
    `proposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_signer_by_id(`ptr`: Pointer,
    `signerId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_disconnect_nostr_connect_session(`ptr`: Pointer,
    `appPublicKey`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * finalize returns a serialized buffer rather than a handle, and the caller frees it after
     * decoding.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_finalize(`ptr`: Pointer,
    `proposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * index is a RustBuffer rather than an Int, so it carries a serialized value whose form is
     * defined by the encoder paired with this entry. The call returns a new handle that the caller
     * must free.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_address(`ptr`: Pointer,
    `policyId`: Pointer,
    `index`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_all_txs(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_approvals_by_proposal_id(`ptr`: Pointer,
    `proposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_balance(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposal_by_id(`ptr`: Pointer,
    `completedProposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposals(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_contacts(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_last_unused_address(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_members_of_policy(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * approved chooses which requests come back and crosses as a Byte, 0 for false and 1 for true.
     * includeContacts on get_shared_signers_public_keys below follows the same rule.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_requests(`ptr`: Pointer,
    `approved`: Byte,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_sessions(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policies(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policy_by_id(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_profile(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposal_by_id(`ptr`: Pointer,
    `proposalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals_by_policy_id(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_public_key_metadata(`ptr`: Pointer,
    `publicKey`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_by_public_key(`ptr`: Pointer,
    `publicKey`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_public_keys(`ptr`: Pointer,
    `includeContacts`: Byte,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signer_by_id(`ptr`: Pointer,
    `signerId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signers(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_total_balance(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * txid is passed as a buffer, while policyId is a handle. The result is a new handle that the
     * caller must free.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_tx(`ptr`: Pointer,
    `policyId`: Pointer,
    `txid`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_txs(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_utxos(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * handler crosses as a Long handle, not an object reference. The native side can only use it
     * by handing it back through the callback registered with
     * uniffi_talvolix_sdk_ffi_fn_init_callback_synchandler, so that registration has to happen
     * first. The returned Pointer is a new handle that the caller owns.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_handle_sync(`ptr`: Pointer,
    `handler`: Long,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * targetBlocks and skipFrozenUtxos cross as single Bytes. targetBlocks is signed in Kotlin, so
     * a target of 200 has to be passed as 200.toByte(), which is -56, if the native side reads it
     * as unsigned. skipFrozenUtxos uses 0 for false and 1 for true. amount is a cloned handle,
     * and it, the list and the optional arguments are all consumed by the call.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agent_payment(`ptr`: Pointer,
    `policyId`: Pointer,
    `toAddress`: RustBuffer.ByValue,
    `amount`: Pointer,
    `description`: RustBuffer.ByValue,
    `signerDescriptor`: RustBuffer.ByValue,
    `period`: RustBuffer.ByValue,
    `targetBlocks`: Byte,
    `utxos`: RustBuffer.ByValue,
    `policyPath`: RustBuffer.ByValue,
    `skipFrozenUtxos`: Byte,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agents(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_keys(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_name(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_network(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_nostr_connect_session(`ptr`: Pointer,
    `uri`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_proof_proposal(`ptr`: Pointer,
    `policyId`: Pointer,
    `message`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_rebroadcast_all_events(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_reject_nostr_connect_request(`ptr`: Pointer,
    `eventId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_relays(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_remove_contact(`ptr`: Pointer,
    `publicKey`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_remove_relay(`ptr`: Pointer,
    `url`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_rename(`ptr`: Pointer,
    `newName`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_republish_shared_key_for_policy(`ptr`: Pointer,
    `policyId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_request_signers_to_key_agent(`ptr`: Pointer,
    `keyAgent`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_all_shared_signers(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_approval(`ptr`: Pointer,
    `approvalId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_shared_signer(`ptr`: Pointer,
    `sharedSignerId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy(`ptr`: Pointer,
    `name`: RustBuffer.ByValue,
    `description`: RustBuffer.ByValue,
    `descriptor`: RustBuffer.ByValue,
    `publicKeys`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * This takes the same arguments as save_policy, except that the third one is a template handle
     * in place of the descriptor buffer. Both entries return a new handle that the caller owns.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy_from_template(`ptr`: Pointer,
    `name`: RustBuffer.ByValue,
    `description`: RustBuffer.ByValue,
    `template`: Pointer,
    `publicKeys`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_talvolix_signer(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * seed hands over the password buffer and returns a new handle. That handle's mnemonic and
     * passphrase getters each return a caller-owned buffer, so a full read produces one handle and
     * two buffers to release.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_seed(`ptr`: Pointer,
    `password`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Same argument conventions as key_agent_payment. The two policy ids are separate cloned
     * handles, both taken over by the call.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_self_transfer(`ptr`: Pointer,
    `fromPolicyId`: Pointer,
    `toPolicyId`: Pointer,
    `amount`: Pointer,
    `targetBlocks`: Byte,
    `utxos`: RustBuffer.ByValue,
    `policyPath`: RustBuffer.ByValue,
    `skipFrozenUtxos`: Byte,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_set_metadata(`ptr`: Pointer,
    `metadata`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * share_signer returns a new handle for the single share it creates. The multi-key form below
     * takes its keys in one buffer and returns nothing, so it reports only through the status.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer(`ptr`: Pointer,
    `signerId`: Pointer,
    `publicKey`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer_to_multiple_public_keys(`ptr`: Pointer,
    `signerId`: Pointer,
    `publicKeys`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_shutdown(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * skipSeed is a Byte flag, 0 or 1. The psbt buffer is handed over with the call, and the
     * result comes back in a new caller-owned buffer.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_sign_psbt(`ptr`: Pointer,
    `policyId`: Pointer,
    `psbt`: RustBuffer.ByValue,
    `skipSeed`: Byte,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_signer_offering(`ptr`: Pointer,
    `signer`: Pointer,
    `offering`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_talvolix_signer_exists(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * spend shares its leading and trailing arguments with key_agent_payment but has no
     * signerDescriptor or period. From targetBlocks onward, the two entries therefore place the
     * same arguments at different positions.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_spend(`ptr`: Pointer,
    `policyId`: Pointer,
    `toAddress`: RustBuffer.ByValue,
    `amount`: Pointer,
    `description`: RustBuffer.ByValue,
    `targetBlocks`: Byte,
    `utxos`: RustBuffer.ByValue,
    `policyPath`: RustBuffer.ByValue,
    `skipFrozenUtxos`: Byte,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * start, stop and subscribe, like shutdown above, take only the handle and the status and
     * return nothing. The status is the only sign that one of them failed.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_start(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_stop(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_subscribe(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * blockHeight is a 64-bit Long here, while block_height returns a 32-bit Int. Moving a height
     * from one to the other needs an explicit toLong() or toInt().
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_sync_empty_history_from(`ptr`: Pointer,
    `blockHeight`: Long,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_use_electrum_server(`ptr`: Pointer,
    `endpoint`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * proofEventId is a handle, and the verification result comes back in a caller-owned buffer.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_verify_proof_of_reserve(`ptr`: Pointer,
    `policyId`: Pointer,
    `proofEventId`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns a serialized Option: tag 0 when no offering arrived before the timeout, else tag 1
     * and the KeyAgentSignerOffering record.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_wait_for_key_agent_signer_offering(`ptr`: Pointer,
    `signerPublicKey`: Pointer,
    `timeout`: Long,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * wipe hands over the password buffer and returns nothing. Whatever the outcome, the talvolix
     * handle is still one handle and still needs its own free.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_talvolix_wipe(`ptr`: Pointer,
    `password`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_clone_talvolixlibrary(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_talvolixlibrary(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * talvolixlibrary_new takes nothing but the status, like amount_max. Its only method below
     * returns a caller-owned buffer.
     */
    fun uniffi_talvolix_sdk_ffi_fn_constructor_talvolixlibrary_new(_uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_talvolixlibrary_git_hash_version(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_transaction(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_transaction(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_inputs(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_is_explicitly_rbf(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_is_lock_time_enabled(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * lock_time and version are signed 32-bit Ints and follow the same wrap rule as the lock time
     * constructors when the native value is unsigned.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_lock_time(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_outputs(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * size, vsize and weight each return a separate Long taken straight from native code. None of
     * them is computed from another in this interface.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_size(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_txid(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_version(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_vsize(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_transaction_weight(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_clone_transactiondetails(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_transactiondetails(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * confirmation_time and fee return serialized buffers, while received, sent and total return
     * Longs directly. Each buffer needs decoding and freeing, but the Longs need neither.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_confirmation_time(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_fee(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_received(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_sent(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_total(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    /**
     * transaction returns a new handle that the caller frees, separate from the handle of the
     * details object it came from.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_transaction(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_txid(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_clone_txin(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_txin(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_txin_previous_output(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_clone_txout(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_txout(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The caller passes network as a buffer on every call, so two calls with different networks
     * can give different address text for the same output handle.
     */
    fun uniffi_talvolix_sdk_ffi_fn_method_txout_address(`ptr`: Pointer,
    `network`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_txout_value(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_talvolix_sdk_ffi_fn_clone_utxo(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_free_utxo(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_method_utxo_is_spent(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_talvolix_sdk_ffi_fn_method_utxo_label(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_method_utxo_outpoint(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun uniffi_talvolix_sdk_ffi_fn_method_utxo_value(`ptr`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    /**
     * Registers the one function pointer through which native code calls back into Kotlin sync
     * handlers. It must run before any handler handle is passed to
     * uniffi_talvolix_sdk_ffi_fn_method_talvolix_handle_sync, or the native side has nothing
     * to call. JNA frees the native stub of a callback once its Kotlin object is collected, so the
     * ForeignCallback passed here must stay strongly reachable for as long as the library may call
     * it. This entry takes no RustCallStatus, so it cannot report a failure.
     */
    fun uniffi_talvolix_sdk_ffi_fn_init_callback_synchandler(`callbackStub`: ForeignCallback,
    ): Unit

    /**
     * Free functions take no object handle. get_keychains_list and init_desktop_logger take
     * basePath and network buffers, while init_mobile_logger below takes only the status.
     */
    fun uniffi_talvolix_sdk_ffi_fn_func_get_keychains_list(`basePath`: RustBuffer.ByValue,
    `network`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_talvolix_sdk_ffi_fn_func_init_desktop_logger(`basePath`: RustBuffer.ByValue,
    `network`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_talvolix_sdk_ffi_fn_func_init_mobile_logger(_uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * alloc returns a caller-owned buffer with room for size bytes. Because size is a signed Int,
     * a negative value can be expressed here, and this signature does not reject it.
     */
    fun ffi_talvolix_sdk_ffi_rustbuffer_alloc(`size`: Int,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * from_bytes takes a ForeignBytes struct by value, which describes bytes held on the caller's
     * side. It returns a RustBuffer that the caller must hand to a consuming argument or free.
     */
    fun ffi_talvolix_sdk_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Call free once for each buffer returned to Kotlin that is not passed back into another call.
     * Never call it on a buffer already given to a consuming argument.
     */
    fun ffi_talvolix_sdk_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * reserve returns the buffer to use from then on, with room for additional more bytes. The
     * value passed in is replaced and must not be used or freed afterwards.
     */
    fun ffi_talvolix_sdk_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue,
    `additional`: Int,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Each async result type has its own poll, cancel, free and complete quartet, and a future
     * must be driven through the quartet that matches its result type. poll registers callback,
     * and the native side calls it when the future should be polled again or is ready. Once it is
     * ready, the caller calls complete once and then free once; cancel may come before free. Only
     * complete takes a RustCallStatus, so the async call's errors surface there.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_poll_u8(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_u8(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_u8(`handle`: Pointer,
    ): Unit

    /**
     * complete_u8 returns a signed Byte, so an unsigned result above 127 reads as negative: 200
     * comes back as -56, and (-56).toInt() and 0xFF restores 200. complete_i8 below returns the
     * same Kotlin type but needs no such conversion.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_u8(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * callbackData is a USize, a pointer-sized integer that is handed back to callback unchanged.
     * This is how the continuation finds which waiting caller to resume.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_poll_i8(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_i8(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_i8(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_complete_i8(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Byte

    fun ffi_talvolix_sdk_ffi_rust_future_poll_u16(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_u16(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_u16(`handle`: Pointer,
    ): Unit

    /**
     * u16 results arrive as a Short, so 65_535 reads as -1, and and 0xFFFF restores it.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_u16(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Short

    fun ffi_talvolix_sdk_ffi_rust_future_poll_i16(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_i16(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_i16(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_complete_i16(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Short

    fun ffi_talvolix_sdk_ffi_rust_future_poll_u32(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_u32(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_u32(`handle`: Pointer,
    ): Unit

    /**
     * u32 results arrive as an Int and are restored with toUInt() or and 0xFFFFFFFFL. u64 results
     * below arrive as a Long and are restored with toULong().
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_u32(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    fun ffi_talvolix_sdk_ffi_rust_future_poll_i32(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_i32(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_i32(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_complete_i32(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Int

    fun ffi_talvolix_sdk_ffi_rust_future_poll_u64(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_u64(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_u64(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_complete_u64(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun ffi_talvolix_sdk_ffi_rust_future_poll_i64(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_i64(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_i64(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_complete_i64(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Long

    fun ffi_talvolix_sdk_ffi_rust_future_poll_f32(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_f32(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_f32(`handle`: Pointer,
    ): Unit

    /**
     * f32 maps to Float, and f64 below to Double, with no conversion needed.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_f32(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Float

    fun ffi_talvolix_sdk_ffi_rust_future_poll_f64(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_f64(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_f64(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_complete_f64(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Double

    fun ffi_talvolix_sdk_ffi_rust_future_poll_pointer(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_pointer(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_pointer(`handle`: Pointer,
    ): Unit

    /**
     * complete_pointer returns a new object handle that the caller must free. The future's own
     * handle is still released separately through free_pointer.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_pointer(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Pointer

    fun ffi_talvolix_sdk_ffi_rust_future_poll_rust_buffer(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_rust_buffer(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_rust_buffer(`handle`: Pointer,
    ): Unit

    /**
     * complete_rust_buffer returns a caller-owned buffer that is freed like any other returned
     * buffer, independently of freeing the future handle.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_rust_buffer(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_talvolix_sdk_ffi_rust_future_poll_void(`handle`: Pointer,
    `callback`: UniFffiRustFutureContinuationCallbackType,
    `callbackData`: USize,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_cancel_void(`handle`: Pointer,
    ): Unit

    fun ffi_talvolix_sdk_ffi_rust_future_free_void(`handle`: Pointer,
    ): Unit

    /**
     * complete_void returns nothing, but it must still be called, because it is the only place
     * where the async call's status is written.
     */
    fun ffi_talvolix_sdk_ffi_rust_future_complete_void(`handle`: Pointer,
    _uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Each checksum entry takes no arguments and returns a Short fingerprint of one function's
     * signature as built into the native library. Comparing it with the value the Kotlin side
     * expects exposes a library built from a different interface definition before any call with a
     * mismatched argument layout is made.
     */
    fun uniffi_talvolix_sdk_ffi_checksum_func_get_keychains_list(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_func_init_desktop_logger(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_func_init_mobile_logger(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_aborthandle_abort(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_aborthandle_is_aborted(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_balance_confirmed(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_balance_immature(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_balance_spendable(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_balance_total(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_balance_trusted_pending(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_balance_untrusted_pending(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_blocktime_height(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_blocktime_timestamp(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_config_block_explorer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_config_electrum_endpoint(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_config_save(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_config_set_block_explorer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_config_set_electrum_endpoint(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_descriptor_to_str(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getaddress_address(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getaddress_label(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getapproval_approval_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getapproval_approved_proposal(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getapproval_timestamp(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getapproval_user(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getcompletedproposal_completed_proposal(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getcompletedproposal_completed_proposal_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getcompletedproposal_policy_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_balance(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_last_sync(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_policy(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_policy_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getproposal_is_signed(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getproposal_policy_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getproposal_proposal(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getproposal_proposal_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getsharedsigner_owner(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getsharedsigner_shared_signer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getsharedsigner_shared_signer_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getsigner_signer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_getsigner_signer_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_block_explorer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_label(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_policy_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_tx(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_app_public_key(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_approved(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_event_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_message(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_timestamp(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_outpoint_txid(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_outpoint_vout(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_description(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_descriptor(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_get_policy_path_from_signer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_get_policy_paths_from_signers(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_has_timelock(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_name(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_satisfiable_item(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_search_used_signers(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_selectable_conditions(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_policy_template_match(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_price_amount(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_price_currency(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_seed_mnemonic(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_seed_passphrase(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_sharedsigner_descriptor(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_sharedsigner_fingerprint(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_signer_descriptor(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_signer_display(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_signer_fingerprint(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_signer_name(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_signer_signer_type(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_add_contact(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_add_relay(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_announce_key_agent(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_approve(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_approve_nostr_connect_request(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_approve_with_signed_psbt(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_auto_approve_nostr_connect_requests(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_block_height(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_change_password(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_check_password(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_clear_cache(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_config(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_deannounce_key_agent(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_default_relays(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_completed_proposal_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_policy_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_proposal_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_signer_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_disconnect_nostr_connect_session(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_finalize(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_address(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_all_txs(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_approvals_by_proposal_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_balance(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_completed_proposal_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_completed_proposals(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_contacts(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_last_unused_address(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_members_of_policy(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_nostr_connect_requests(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_nostr_connect_sessions(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_policies(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_policy_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_profile(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_proposal_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_proposals(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_proposals_by_policy_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_public_key_metadata(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_shared_signers(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_shared_signers_by_public_key(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_shared_signers_public_keys(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_signer_by_id(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_signers(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_total_balance(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_tx(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_txs(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_utxos(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_handle_sync(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_key_agent_payment(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_key_agents(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_keys(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_name(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_network(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_new_nostr_connect_session(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_new_proof_proposal(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_rebroadcast_all_events(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_reject_nostr_connect_request(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_relays(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_remove_contact(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_remove_relay(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_rename(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_republish_shared_key_for_policy(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_request_signers_to_key_agent(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_revoke_all_shared_signers(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_revoke_approval(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_revoke_shared_signer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_save_policy(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_save_policy_from_template(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_save_talvolix_signer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_seed(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_self_transfer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_set_metadata(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_share_signer(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_share_signer_to_multiple_public_keys(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_shutdown(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_signer_offering(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_talvolix_signer_exists(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_spend(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_start(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_stop(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolix_wipe(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_talvolixlibrary_git_hash_version(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_inputs(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_is_explicitly_rbf(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_is_lock_time_enabled(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_lock_time(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_outputs(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_size(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_txid(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_version(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_vsize(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transaction_weight(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_confirmation_time(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_fee(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_received(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_sent(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_total(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_transaction(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_txid(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_txin_previous_output(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_txout_address(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_txout_value(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_utxo_is_spent(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_utxo_label(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_utxo_outpoint(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_method_utxo_value(
    ): Short

    /**
     * Constructor checksums follow the method checksums. Each covers only the signature of the
     * constructor it names.
     */
    fun uniffi_talvolix_sdk_ffi_checksum_constructor_absolutelocktime_from_height(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_absolutelocktime_from_timestamp(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_amount_custom(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_amount_max(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_decayingtime_multiple(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_decayingtime_single(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_descriptor_parse(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_locktime_absolute(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_locktime_relative(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_decaying(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_hold(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_multisig(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_recovery(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_price_new(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_recoverytemplate_new(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_relativelocktime_from_blocks(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_talvolix_generate(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_talvolix_open(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_talvolix_restore(
    ): Short

    fun uniffi_talvolix_sdk_ffi_checksum_constructor_talvolixlibrary_new(
    ): Short

    /**
     * This checksum covers the callback method that native code invokes through the stub
     * registered by init_callback_synchandler. It therefore guards the calls from native code into
     * Kotlin as well as the calls in the other direction.
     */
    fun uniffi_talvolix_sdk_ffi_checksum_method_synchandler_handle(
    ): Short

    /**
     * contract_version returns one Int for the whole library, not one per function. It stands for
     * the shared layout of RustBuffer and RustCallStatus and for the calling conventions. If it
     * disagrees with what these bindings assume, no entry in this interface can be relied on, so
     * it should be checked before any other call.
     */
    fun ffi_talvolix_sdk_ffi_uniffi_contract_version(
    ): Int

}
