package io.talvolix.sdk

import com.sun.jna.Callback
import com.sun.jna.IntegerType
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.ByReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * This is a helper for safely working with byte buffers returned from the Rust code.
 * A rust-owned buffer is represented by its capacity, its current length, and a
 * pointer to the underlying data.
 */

@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * The number of bytes allocated on the native side. len must not exceed it.
     */
    @JvmField var capacity: Int = 0
    /**
     * The number of bytes that hold data. asByteBuffer exposes only these.
     */
    @JvmField var len: Int = 0
    /**
     * alloc rejects a null value here, and asByteBuffer returns null for it.
     */
    @JvmField var data: Pointer? = null



    /**
     * JNA marker: passed to and returned from native functions as the struct itself.
     */
    class ByValue: RustBuffer(), Structure.ByValue
    /**
     * JNA marker: passed as a pointer to the struct.
     */
    class ByReference: RustBuffer(), Structure.ByReference

    companion object {
        /**
         * Even a zero-size allocation must come back with a non-null data pointer, or this throws.
         */
        internal fun alloc(size: Int = 0) = rustCall() { status ->
            _UniFFILib.INSTANCE.ffi_talvolix_sdk_ffi_rustbuffer_alloc(size, status)
        }.also {
            if(it.data == null) {
               throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
           }
        }

        /**
         * After this call, neither the buffer nor any ByteBuffer over it may be used.
         */
        internal fun free(buf: RustBuffer.ByValue) = rustCall() { status ->
            _UniFFILib.INSTANCE.ffi_talvolix_sdk_ffi_rustbuffer_free(buf, status)
        }
    }

    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len.toLong())?.also {
            // The byte order is set explicitly so reads do not depend on the order the view came
            // with. This matches lowerIntoRustBuffer, which writes big-endian.
            it.order(ByteOrder.BIG_ENDIAN)
        }
}

/**
 * The equivalent of the `*mut RustBuffer` type.
 * Required for callbacks taking in an out pointer.
 *
 * Size is the sum of all values in the struct.
 */
class RustBufferByReference : ByReference(16) {
    /**
     * Set the pointed-to `RustBuffer` to the given value.
     */
    fun setValue(value: RustBuffer.ByValue) {
        // NOTE: The offsets are as they are in the C-like struct.
        val pointer = getPointer()
        // These offsets follow the field order of RustBuffer. capacity is a 4-byte Int at 0, len
        // is a 4-byte Int at 4, and the data pointer starts at 8. With 8-byte pointers that gives
        // 4 + 4 + 8 = 16 bytes, the size passed to ByReference. A change to field types or order
        // must update these offsets and that size together.
        pointer.setInt(0, value.capacity)
        pointer.setInt(4, value.len)
        // Only the address is written. The memory it points to is not copied.
        pointer.setPointer(8, value.data)
    }
}

// This is a helper for safely passing byte references into the rust code.
// It's not actually used at the moment, because there aren't many things that you
// can take a direct pointer to in the JVM, and if we're going to copy something
// then we might as well copy it into a `RustBuffer`. But it's here for API
// completeness.

@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    /**
     * len comes before data, the order given in FieldOrder.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    /**
     * JNA marker: passed to native functions as the struct itself.
     */
    class ByValue : ForeignBytes(), Structure.ByValue
}
/**
 * The FfiConverter interface handles converter types to and from the FFI
 *
 * All implementing objects should be public to support external types.  When a
 * type is external we need to import it's FfiConverter.
 */
public interface FfiConverter<KotlinType, FfiType> {
    // Convert an FFI type to a Kotlin type
    fun lift(value: FfiType): KotlinType

    // Convert an Kotlin type to an FFI type
    fun lower(value: KotlinType): FfiType

    // Read a Kotlin type from a `ByteBuffer`
    fun read(buf: ByteBuffer): KotlinType

    // Calculate bytes to allocate when creating a `RustBuffer`
    //
    // This must return at least as many bytes as the write() function will
    // write. It can return more bytes than needed, for example when writing
    // Strings we can't know the exact bytes needed until we the UTF-8
    // encoding, so we pessimistically allocate the largest size possible (3
    // bytes per codepoint).  Allocating extra bytes is not really a big deal
    // because the `RustBuffer` is short-lived.
    fun allocationSize(value: KotlinType): Int

    // Write a Kotlin type to a `ByteBuffer`
    fun write(value: KotlinType, buf: ByteBuffer)

    // Lower a value into a `RustBuffer`
    //
    // This method lowers a value into a `RustBuffer` rather than the normal
    // FfiType.  It's used by the callback interface code.  Callback interface
    // returns are always serialized into a `RustBuffer` regardless of their
    // normal FFI type.
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        // The whole lowering runs under a status check. RustBuffer.alloc makes its own nested
        // native call with a separate status.
        return rustCall { status ->
            // Call `write` with an over-estimated buffer size
            val buf = RustBuffer.alloc(allocationSize(value))
            // Once the buffer exists, any failure below must release it, or the native allocation
            // would be lost.
            try {
                // The data pointer cannot be null here, because alloc already throws in that case.
                // The view spans the full capacity, so write can use every byte that
                // allocationSize asked for.
                val bbuf = buf.data!!.getByteBuffer(0, buf.capacity.toLong()).also {
                    it.order(ByteOrder.BIG_ENDIAN)
                }
                // If allocationSize returned fewer bytes than write needs, the ByteBuffer throws
                // when it runs past the capacity. The catch below then frees the buffer.
                write(value, bbuf)
                // len records the bytes actually written, which may be fewer than capacity.
                // Example: allocationSize gives 16 and write stops at position 10, so len becomes
                // 10 and capacity stays 16. writeField updates the native struct as well as the
                // Kotlin field.
                buf.writeField("len", bbuf.position())
                buf
            } catch (e: Throwable) {
                // The buffer is freed before the rethrow, and it is never returned on this path.
                RustBuffer.free(buf)
                throw e
            }
        }
    }

    // Lift a value from a `RustBuffer`.
    //
    // This here mostly because of the symmetry with `lowerIntoRustBuffer()`.
    // It's currently only used by the `FfiConverterRustBuffer` class below.
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        // asByteBuffer returns null only when the data pointer is null. The !! turns that into an
        // exception.
        val byteBuf = rbuf.asByteBuffer()!!
        try {
           val item = read(byteBuf)
           // read must consume exactly len bytes. Leftover bytes mean the reader and the writer
           // disagree on the format, so the value is rejected rather than returned. Example: with
           // len 10, a read that consumes 8 bytes throws here.
           if (byteBuf.hasRemaining()) {
               throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
           }
           return item
        } finally {
            // The buffer is freed on every path, including a failed read or a failed junk check.
            // The caller must not use or free rbuf afterwards.
            RustBuffer.free(rbuf)
        }
    }
}

/**
 * FfiConverter that uses `RustBuffer` as the FfiType
 */
public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    /**
     * Lifting consumes the buffer, because liftFromRustBuffer frees it.
     */
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    /**
     * The returned buffer is not freed here. Whoever receives it is responsible for releasing it.
     */
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}


// This template implements a class for working with a Rust struct via a Pointer/Arc<T>
// to the live Rust struct on the other side of the FFI.
//
// There's some subtlety here, because we have to be careful not to operate on a Rust
// struct after it has been dropped, and because we must expose a public API for freeing
// the Kotlin wrapper lest we gum up the JVM.
//
// If we try to implement this with mutual exclusion on access to the pointer, there is the
// possibility of a race between a method call and a concurrent call to `destroy`:
//
//    Thread A                                       | Thread B
//    callMethod(pointer)                            |
//        pointer.lock.lock()                        |
//        /* do stuff */                             |
//        pointer.lock.unlock()                      |
//                                                   | pointer.lock.lock()
//                                                   | free(pointer)
//                                                   | pointer.lock.unlock()
//
// To avoid this, we implement `FFIObject` as a simple wrapper around a `Pointer`
// to the live rust struct on the other side of the FFI layer.
//
// Method calls (that is, every method on the interface that is not explicitly declared as taking
// ownership of the object) increment a counter called the "pending op count" while they're running.
// They do it immediately after checking that the object has not been destroyed.
// Method calls decrement the pending op count once they have completed.
//
// When `destroy` is called, we check if any operations are pending, and if so defer the work to the
// last in-flight operation.
//
// The overall effect is that calls to `destroy` will wait for any in-flight operations to complete,
// and the Rust object itself will be released only by a single thread at a time. Crucially, if there
// is no race to call `destroy` then no locks are required around method calls, making them cheap.
//
// The pointer handed to a method stays the caller's; object arguments are lowered with
// `uniffiClonePointer()` and handed over to the callee.
@Suppress("UNUSED_PARAMETER")
public abstract class FFIObject: Disposable, AutoCloseable {

    /**
     * Null only for an instance built with NoPointer.
     */
    val pointer: Pointer?

    constructor(pointer: Pointer) {
        this.pointer = pointer
    }

    /**
     * Holds no Rust-side pointer; for subclasses that stand in for an object without one.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
    }

    /**
     * A new handle to the same Rust value, owned by whoever receives it.
     */
    abstract fun uniffiClonePointer(): Pointer

    /**
     * Releases the Rust value on the other side of the FFI. Does nothing for an instance built
     * with NoPointer.
     */
    protected abstract fun freeRustArcPtr()

    /**
     * The first destroy sets this. Any later destroy or close does nothing.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * The counter starts at 1, not 0, so an object with no calls in flight stays alive until
     * destroy is called.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * The initial count of 1 stands for the object's own reference, and it is released here
     * exactly once. If calls are in flight, the count stays above zero and the last of them frees
     * the value in callWithPointer. An override that never reaches this code leaves that reference
     * in place, so freeRustArcPtr never runs.
     */
    open override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This is reached only when no call is in flight. Otherwise freeing is left to the
                // last call to finish.
                freeRustArcPtr()
            }
        }
    }

    /**
     * This delegates to destroy, so use blocks and try-with-resources release the Rust value.
     * Repeated close calls do nothing, because destroy acts only once.
     */
    public override fun close() {
        this.destroy()
    }

    /**
     * Every use of the native pointer goes through here, so the Rust value cannot be freed while a
     * block is running. The counter holds one reference for the object itself plus one for each
     * call in flight. Whichever decrement brings it to zero frees the Rust value, and that happens
     * exactly once.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The loop reads, checks, then compare-and-sets. If another thread changed the counter
            // in between, the set fails and the loop reads again, so the increment is never
            // applied to a stale value.
            val c = this.callCounter.get()
            // Zero means the last reference is gone and freeRustArcPtr has run or is about to run.
            // The count is never raised from zero, so a freed pointer is never handed to a block.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Without this guard c + 1 would wrap to Long.MIN_VALUE, and the later decrements
            // would never bring the counter back to zero.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The pointer is valid only while the block runs. A block must not keep it, or pass it
            // to code that outlives the call.
            return block(this.pointer!!)
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This frees only when destroy already dropped the initial reference while the
                // call was running. Example: the counter is 1, a call raises it to 2, destroy
                // drops it to 1 without freeing, and this decrement reaches 0 and frees.
                freeRustArcPtr()
            }
        }
    }
}

/**
 * Marks the constructor that builds an object without a Rust-side pointer.
 */
object NoPointer



// Contains loading, initialization code,
// and the FFI Function declarations in a com.sun.jna.Library.
// Define FFI callback types

internal const val IDX_CALLBACK_FREE = 0
// Callback return codes
internal const val UNIFFI_CALLBACK_SUCCESS = 0
/**
 * These match the RustCallStatus codes: 0 success, 1 error, 2 unexpected error.
 */
internal const val UNIFFI_CALLBACK_ERROR = 1
internal const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2



// A handful of classes and functions to support the generated data structures.
// This would be a good candidate for isolating in its own ffi-support lib.
// Error runtime.
@Structure.FieldOrder("code", "error_buf")
internal open class RustCallStatus : Structure() {
    /**
     * The codes are 0 for success, 1 for an expected error serialized in error_buf, and 2 for a
     * panic with an optional message in error_buf.
     */
    @JvmField var code: Byte = 0
    /**
     * error_buf is embedded by value, so its fields sit inline in this struct rather than behind a
     * pointer.
     */
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * The three checks test exact codes, so a value outside 0 to 2 matches none of them.
     */
    fun isSuccess(): Boolean {
        return code == 0.toByte()
    }

    fun isError(): Boolean {
        return code == 1.toByte()
    }

    fun isPanic(): Boolean {
        return code == 2.toByte()
    }
}

// Helpers for calling Rust
// In practice we usually need to be synchronized to call this safely, so it doesn't
// synchronize itself

// Call a rust function that returns a Result<>.  Pass in the Error class companion that corresponds to the Err
internal inline fun <U, E: Exception> rustCallWithError(errorHandler: CallStatusErrorHandler<E>, callback: (RustCallStatus) -> U): U {
    // Each call gets a fresh status. Its code starts at 0, so it reads as success unless the
    // native side writes a different code.
    var status = RustCallStatus();
    // The callback must pass this status to the native function, which fills it in as an
    // out-parameter.
    val return_value = callback(status)
    // The status is checked before the value is returned. On error the raw return value never
    // reaches the caller or any lift.
    checkCallStatus(errorHandler, status)
    return return_value
}

// Check RustCallStatus and throw an error if the call wasn't successful
internal fun<E: Exception> checkCallStatus(errorHandler: CallStatusErrorHandler<E>, status: RustCallStatus) {
    // Code 0 means the call's return value is valid.
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // Code 1 means the handler takes over error_buf and turns it into the exception thrown
        // here. The buffer is not touched again in this function.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // when the rust code sees a panic, it tries to construct a rustbuffer
        // with the message.  but if that code panics, then it just sends back
        // an empty buffer.
        if (status.error_buf.len > 0) {
            // Code 2 is a panic. A non-empty buffer carries the panic message, and an empty one
            // gets the fixed text below.
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Any code other than 0, 1 or 2 ends up here.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

// CallStatusErrorHandler implementation for times when we don't expect a CALL_ERROR
object NullCallStatusErrorHandler: CallStatusErrorHandler<InternalException> {
    /**
     * This handler is used where the native function has no declared error type, so code 1 is
     * unexpected.
     */
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The error contents are never read, but the buffer still has to be released.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

// Call a rust function that returns a plain value
internal inline fun <U> rustCall(callback: (RustCallStatus) -> U): U {
    // Here an error status becomes InternalException with a fixed message instead of a typed
    // exception.
    return rustCallWithError(NullCallStatusErrorHandler, callback);
}

/**
 * This is synchronized on the file's facade class, so concurrent lookups run one at a time.
 */
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // Example: for componentName "talvolix_sdk_ffi" the key is
    // "uniffi.component.talvolix_sdk_ffi.libraryOverride". A value that is set replaces the
    // default name as given, with no checks.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    // JNA maps this base name to the platform file name, such as libtalvolix_sdk_ffi.so on
    // Linux or talvolix_sdk_ffi.dll on Windows.
    return "talvolix_sdk_ffi"
}

/**
 * This runs first during load. A different contract version means none of these declarations can
 * be used with the loaded library.
 */
internal fun uniffiCheckContractApiVersion(lib: _UniFFILib) {
    // The contract version these bindings were generated against
    val bindings_contract_version = 25
    // The contract version reported by the loaded native library
    val scaffolding_contract_version = lib.ffi_talvolix_sdk_ffi_uniffi_contract_version()
    // The versions must be equal; a newer or an older library is rejected alike.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

// Compare the checksums baked into the bindings against those reported by the native library
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: _UniFFILib) {
    // Each native checksum must equal the constant beside it. The constants are Int literals
    // converted with toShort to match the Short return type. The first mismatch throws, and the
    // remaining checks are skipped.
    if (lib.uniffi_talvolix_sdk_ffi_checksum_func_get_keychains_list() != (-22991).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_func_init_desktop_logger() != 7048.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_func_init_mobile_logger() != 16576.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_aborthandle_abort() != (-31916).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_aborthandle_is_aborted() != (-4588).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_balance_confirmed() != (-14415).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_balance_immature() != (-15147).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_balance_spendable() != 13085.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_balance_total() != 28505.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_balance_trusted_pending() != 20931.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_balance_untrusted_pending() != (-20600).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_blocktime_height() != (-16140).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_blocktime_timestamp() != 26112.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_config_block_explorer() != (-2561).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_config_electrum_endpoint() != (-5219).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_config_save() != 29504.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_config_set_block_explorer() != 12072.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_config_set_electrum_endpoint() != (-30142).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_descriptor_to_str() != 19314.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getaddress_address() != 27521.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getaddress_label() != 9443.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getapproval_approval_id() != 3726.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getapproval_approved_proposal() != (-17584).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getapproval_timestamp() != (-2260).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getapproval_user() != 3390.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getcompletedproposal_completed_proposal() != (-571).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getcompletedproposal_completed_proposal_id() != 8942.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getcompletedproposal_policy_id() != 21775.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_balance() != (-28699).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_last_sync() != (-5362).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_policy() != 7518.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getpolicy_policy_id() != (-1143).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getproposal_is_signed() != 30267.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getproposal_policy_id() != (-28372).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getproposal_proposal() != 8729.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getproposal_proposal_id() != 13989.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getsharedsigner_owner() != (-29911).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getsharedsigner_shared_signer() != 23721.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getsharedsigner_shared_signer_id() != 1788.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getsigner_signer() != 27684.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_getsigner_signer_id() != (-29246).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_block_explorer() != (-28152).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_label() != (-12494).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_policy_id() != (-15504).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_gettransaction_tx() != (-30883).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_app_public_key() != 12153.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_approved() != (-1640).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_event_id() != 30618.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_message() != (-24037).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_nostrconnectrequest_timestamp() != (-17917).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_outpoint_txid() != 12301.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_outpoint_vout() != 30170.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_description() != (-27409).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_descriptor() != (-30702).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_get_policy_path_from_signer() != 25302.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_get_policy_paths_from_signers() != 29861.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_has_timelock() != (-22660).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_name() != (-5805).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_satisfiable_item() != 5739.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_search_used_signers() != 7062.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_selectable_conditions() != (-5886).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_policy_template_match() != 12666.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_price_amount() != 25354.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_price_currency() != (-20501).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_seed_mnemonic() != (-8957).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_seed_passphrase() != 1349.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_sharedsigner_descriptor() != (-20541).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_sharedsigner_fingerprint() != 20762.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_signer_descriptor() != (-811).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_signer_display() != 3696.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_signer_fingerprint() != 12498.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_signer_name() != 32440.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_signer_signer_type() != 5403.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_add_contact() != 6285.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_add_relay() != (-5202).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_announce_key_agent() != (-26282).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_approve() != (-14002).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_approve_nostr_connect_request() != (-31399).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_approve_with_signed_psbt() != (-15980).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_auto_approve_nostr_connect_requests() != (-28402).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_block_height() != (-31321).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_change_password() != 27785.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_check_password() != 26542.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_clear_cache() != (-10759).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_config() != (-24416).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_deannounce_key_agent() != (-1154).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_default_relays() != 24993.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_completed_proposal_by_id() != 23528.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_policy_by_id() != (-18893).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_proposal_by_id() != (-6011).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_delete_signer_by_id() != 13151.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_disconnect_nostr_connect_session() != (-3269).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_finalize() != (-25526).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_address() != (-29051).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_all_txs() != (-11791).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_approvals_by_proposal_id() != 20022.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_balance() != (-26488).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_completed_proposal_by_id() != 8761.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_completed_proposals() != 21547.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_contacts() != (-26058).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_last_unused_address() != 23411.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_members_of_policy() != 2139.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_nostr_connect_requests() != 7471.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_nostr_connect_sessions() != (-23968).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_policies() != 5694.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_policy_by_id() != 15881.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_profile() != (-4775).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_proposal_by_id() != (-24212).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_proposals() != 31235.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_proposals_by_policy_id() != 24582.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_public_key_metadata() != (-6232).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_shared_signers() != (-13424).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_shared_signers_by_public_key() != (-2788).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_shared_signers_public_keys() != (-1414).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_signer_by_id() != 29794.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_signers() != 23241.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_total_balance() != (-24995).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_tx() != (-16017).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_txs() != 25194.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_get_utxos() != 25313.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_handle_sync() != (-31216).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_key_agent_payment() != (-18708).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_key_agents() != 13830.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_keys() != (-28686).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_name() != (-3850).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_network() != (-29523).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_new_nostr_connect_session() != 326.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_new_proof_proposal() != (-6248).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_rebroadcast_all_events() != 26947.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_reject_nostr_connect_request() != (-1437).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_relays() != (-29885).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_remove_contact() != 9276.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_remove_relay() != 30109.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_rename() != (-20648).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_republish_shared_key_for_policy() != (-18626).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_request_signers_to_key_agent() != 7675.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_revoke_all_shared_signers() != (-5452).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_revoke_approval() != (-29858).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_revoke_shared_signer() != 4082.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_save_policy() != 1415.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_save_policy_from_template() != 2455.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_save_talvolix_signer() != (-18074).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_seed() != (-8374).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_self_transfer() != (-772).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_set_metadata() != (-551).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_share_signer() != 14056.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_share_signer_to_multiple_public_keys() != 678.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_shutdown() != 5765.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_signer_offering() != (-14248).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_talvolix_signer_exists() != 16365.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_spend() != 29187.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_start() != 25793.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_stop() != 30535.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolix_wipe() != 15069.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_talvolixlibrary_git_hash_version() != (-5656).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_inputs() != (-24662).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_is_explicitly_rbf() != (-3569).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_is_lock_time_enabled() != 12085.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_lock_time() != 26875.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_outputs() != 12948.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_size() != (-25034).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_txid() != (-15646).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_version() != 18374.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_vsize() != (-25461).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transaction_weight() != 23288.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_confirmation_time() != 1940.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_fee() != (-20589).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_received() != (-27856).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_sent() != (-1643).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_total() != 18671.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_transaction() != 28901.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_transactiondetails_txid() != 12825.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_txin_previous_output() != (-31944).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_txout_address() != (-932).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_txout_value() != (-30265).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_utxo_is_spent() != (-17163).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_utxo_label() != 10857.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_utxo_outpoint() != 13314.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_utxo_value() != (-24257).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_absolutelocktime_from_height() != (-9993).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_absolutelocktime_from_timestamp() != (-15508).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_amount_custom() != 26876.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_amount_max() != 14286.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_decayingtime_multiple() != 29504.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_decayingtime_single() != 16087.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_descriptor_parse() != 2070.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_locktime_absolute() != (-18381).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_locktime_relative() != (-22922).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_decaying() != 5204.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_hold() != (-16758).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_multisig() != (-10554).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_policytemplate_recovery() != 4509.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_price_new() != (-17999).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_recoverytemplate_new() != 10437.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_relativelocktime_from_blocks() != (-25861).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_talvolix_generate() != (-30212).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_talvolix_open() != (-18264).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_talvolix_restore() != 5876.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_constructor_talvolixlibrary_new() != 3404.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_talvolix_sdk_ffi_checksum_method_synchandler_handle() != 17491.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Pointer-sized unsigned integer, for the async pieces of the runtime.
 */
internal class USize(value: Long = 0) : IntegerType(Native.SIZE_T_SIZE, value, true) {
    // This is needed to fill in the gaps of IntegerType's implementation of Number for Kotlin.
    override fun toByte() = toInt().toByte()
    override fun toShort() = toInt().toShort()
}

/**
 * JNA callback; Rust passes back the continuation handle with a poll result.
 */
internal interface UniFffiRustFutureContinuationCallbackType : Callback {
    fun callback(continuationHandle: USize, pollResult: Short);
}

public object FfiConverterUByte: FfiConverter<UByte, Byte> {
    override fun lift(value: Byte): UByte {
        return value.toUByte()
    }

    override fun read(buf: ByteBuffer): UByte {
        return lift(buf.get())
    }

    override fun lower(value: UByte): Byte {
        return value.toByte()
    }

    override fun allocationSize(value: UByte) = 1

    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(value.toByte())
    }
}

public object FfiConverterUShort: FfiConverter<UShort, Short> {
    override fun lift(value: Short): UShort {
        return value.toUShort()
    }

    override fun read(buf: ByteBuffer): UShort {
        return lift(buf.getShort())
    }

    override fun lower(value: UShort): Short {
        return value.toShort()
    }

    override fun allocationSize(value: UShort) = 2

    override fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}

public object FfiConverterUInt: FfiConverter<UInt, Int> {
    override fun lift(value: Int): UInt {
        return value.toUInt()
    }

    override fun read(buf: ByteBuffer): UInt {
        return lift(buf.getInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    override fun allocationSize(value: UInt) = 4

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}

public object FfiConverterInt: FfiConverter<Int, Int> {
    override fun lift(value: Int): Int {
        return value
    }

    override fun read(buf: ByteBuffer): Int {
        return buf.getInt()
    }

    override fun lower(value: Int): Int {
        return value
    }

    override fun allocationSize(value: Int) = 4

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

public object FfiConverterULong: FfiConverter<ULong, Long> {
    /**
     * Reinterprets the bits rather than the value, so -1L lifts to 18446744073709551615.
     */
    override fun lift(value: Long): ULong {
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}

public object FfiConverterLong: FfiConverter<Long, Long> {
    override fun lift(value: Long): Long {
        return value
    }

    override fun read(buf: ByteBuffer): Long {
        return buf.getLong()
    }

    override fun lower(value: Long): Long {
        return value
    }

    override fun allocationSize(value: Long) = 8

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

/**
 * A Boolean crosses as one byte, 0 for false and 1 for true.
 */
public object FfiConverterBoolean: FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte): Boolean {
        return value.toInt() != 0
    }

    override fun read(buf: ByteBuffer): Boolean {
        return lift(buf.get())
    }

    override fun lower(value: Boolean): Byte {
        return if (value) 1.toByte() else 0.toByte()
    }

    override fun allocationSize(value: Boolean) = 1

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

/**
 * A top-level String is the raw UTF-8 in the buffer; inside a buffer it is an Int length then the
 * UTF-8 bytes.
 */
public object FfiConverterString: FfiConverter<String, RustBuffer.ByValue> {
    // Note: we don't inherit from FfiConverterRustBuffer, because we use a
    // special encoding when lowering/lifting.  We can use `RustBuffer.len` to
    // store our length and avoid writing it out to the buffer.
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len)
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    fun toUtf8(value: String): ByteBuffer {
        // Make sure we don't have invalid UTF-16, check for lone surrogates.
        return Charsets.UTF_8.newEncoder().run {
            onMalformedInput(CodingErrorAction.REPORT)
            encode(CharBuffer.wrap(value))
        }
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteBuf = toUtf8(value)
        val rbuf = RustBuffer.alloc(byteBuf.limit())
        rbuf.asByteBuffer()!!.put(byteBuf)
        return rbuf
    }

    // We aren't sure exactly how many bytes our string will be once it's UTF-8
    // encoded.  Allocate 3 bytes per UTF-16 code unit which will always be
    // enough.
    override fun allocationSize(value: String): Int {
        val sizeForLength = 4
        val sizeForString = value.length * 3
        return sizeForLength + sizeForString
    }

    override fun write(value: String, buf: ByteBuffer) {
        val byteBuf = toUtf8(value)
        buf.putInt(byteBuf.limit())
        buf.put(byteBuf)
    }
}

/**
 * A Duration crosses as u64 seconds then u32 nanoseconds; Rust has no negative durations.
 */
public object FfiConverterDuration: FfiConverterRustBuffer<Duration> {
    override fun read(buf: ByteBuffer): Duration {
        // Type mismatch (should be u64) but we check for overflow/underflow below
        val seconds = buf.getLong()
        // Type mismatch (should be u32) but we check for overflow/underflow below
        val nanoseconds = buf.getInt().toLong()
        if (seconds < 0 || nanoseconds < 0) {
            throw java.time.DateTimeException("Duration exceeds minimum or maximum value supported by uniffi")
        }
        return Duration.ofSeconds(seconds, nanoseconds)
    }

    // 8 bytes for seconds, 4 bytes for nanoseconds
    override fun allocationSize(value: Duration) = 12

    override fun write(value: Duration, buf: ByteBuffer) {
        if (value.seconds < 0) {
            // Rust does not support negative Durations
            throw IllegalArgumentException("Invalid duration, must be non-negative")
        }
        buf.putLong(value.seconds)
        buf.putInt(value.nano)
    }
}

// Public interface members begin here.


// Interface implemented by anything that can contain an object reference.
//
// Such types expose a `destroy()` method that must be called to cleanly
// dispose of the contained objects. Failure to call this method may result
// in memory leaks.
//
// The easiest way to ensure this method is called is to use the `.use`
// helper method to execute a block and destroy the object at the end.
interface Disposable {
    fun destroy()
    companion object {
        // Destroys each argument that is Disposable, in the order given. Nulls and other values
        // are skipped. An exception from one destroy stops the rest.
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}

/**
 * Returns the block's result. destroy runs afterwards, whether the block returns or throws.
 */
inline fun <T : Disposable, R> T.use(block: (T) -> R) =
    try {
        block(this)
    } finally {
        // Errors from destroy are dropped, so they cannot replace the block's exception or discard
        // its result.
        try {
            // N.B. our implementation is on the nullability of `this`.
            if (this != null) {destroy()}
        } catch (e: Throwable) {
            // swallow
        }
    }

// Define FFI callback types
internal interface ForeignCallback : Callback {
    /**
     * JNA maps parameters by position, so their order and types must match the native signature.
     */
    public fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int
}

// Map handles to objects
//
// This is used when the Rust code expects an opaque pointer to represent some foreign object.
// Normally we would pass a pointer to the object, but JNA doesn't support getting a pointer from an
// object reference , nor does it support leaking a reference to Rust.
//
// Instead, this class maps Long values to objects so that we can pass a pointer-sized type to
// Rust when it needs an opaque pointer.
internal class UniffiHandleMap<T: Any> {
    /**
     * A concurrent map lets handles be inserted, looked up and removed from different threads.
     */
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicInteger(0)

    val size: Int
        get() = map.size

    // Insert a new object into the handle map and get a handle for it
    fun insert(obj: T): Long {
        // getAndAdd is atomic, so concurrent inserts never receive the same handle.
        val handle = counter.getAndAdd(1).toLong()
        map[handle] = obj
        return handle
    }

    // Get an object from the handle map
    fun get(handle: Long): T {
        return map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")
    }

    // Remove an entry from the handlemap and get the Kotlin object back
    fun remove(handle: Long): T? {
        // Returns null if the handle was never inserted or was already removed.
        return map.remove(handle)
    }
}

/**
 * The base of every callback interface converter: lower puts the Kotlin object into handleMap and
 * hands the native side its handle; the dispatcher finds the object there by that handle.
 */
public abstract class FfiConverterCallbackInterface<CallbackInterface: Any>: FfiConverter<CallbackInterface, Long> {
    internal val handleMap = UniffiHandleMap<CallbackInterface>()

    override fun lift(value: Long): CallbackInterface {
        return handleMap.get(value)
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun lower(value: CallbackInterface) = handleMap.insert(value)

    override fun allocationSize(value: CallbackInterface) = 8

    override fun write(value: CallbackInterface, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

/**
 * Dispatches calls from the native side to the SyncHandler registered in handleMap under the given
 * handle.
 */
internal class UniffiCallbackInterfaceSyncHandler : ForeignCallback {
    /**
     * The handler is looked up in FfiConverterTypeSyncHandler.handleMap, the map that lowering a
     * SyncHandler inserts it into.
     */
    override fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        // Returns 0 on success and 2 on failure. On failure outBuf carries the error text if it
        // could be lowered.
        return when (method) {
            // Method 0 releases the callback object
            IDX_CALLBACK_FREE -> {
                // Releasing drops the map's reference to the handler, so this handle finds nothing
                // afterwards.
                FfiConverterTypeSyncHandler.handleMap.remove(handle)
                UNIFFI_CALLBACK_SUCCESS
            }
            // Method 1 dispatches to handle.
            1 -> {
                try {
                    this.`invokeHandle`(FfiConverterTypeSyncHandler.handleMap.get(handle), argsData, argsLen, outBuf)
                } catch (e: Throwable) {
                    try {
                        // Try to serialize the error into a string
                        outBuf.setValue(FfiConverterString.lower(e.toString()))
                    } catch (e: Throwable) {
                        // If that fails, then it's time to give up and just return
                    }
                    // The error code is returned even when the message could not be written into
                    // outBuf.
                    UNIFFI_CALLBACK_UNEXPECTED_ERROR
                }
            }
            else -> {
                try {
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (e: Throwable) {
                }
                // Unknown method indexes are reported as errors instead of being ignored.
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
        }
    }

    // Implementations for SyncHandler
    private fun `invokeHandle`(kotlinCallbackInterface: SyncHandler, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        // The message arrives serialized in the big-endian argument buffer and is read before the
        // handler is invoked.
        val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
        kotlinCallbackInterface.`handle`(FfiConverterTypeMessage.read(argsBuf))
        return UNIFFI_CALLBACK_SUCCESS
    }

    internal fun register(lib: _UniFFILib) {
        lib.uniffi_talvolix_sdk_ffi_fn_init_callback_synchandler(this)
    }
}

/**
 * One dispatcher is shared, so every registered SyncHandler lives in the same handle map.
 */
// It must stay strongly reachable: JNA frees a callback's native stub once the Kotlin object is
// collected, and this top-level value keeps it for the life of the process.
internal val uniffiCallbackInterfaceSyncHandler = UniffiCallbackInterfaceSyncHandler()





/**
 * Java callers see TalvoLixException as a checked exception.
 */
@Throws(TalvoLixException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `getKeychainsList`(`basePath`: kotlin.String, `network`: Network): List<kotlin.String> {
            // Both arguments are lowered inside the lambda, just before the native call. The
            // returned buffer is lifted only after the status check passes. On an error status
            // TalvoLixException is thrown instead.
            return FfiConverterSequenceString.lift(
    rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_func_get_keychains_list(
        FfiConverterString.lower(`basePath`),FfiConverterTypeNetwork.lower(`network`),
        _status)
}
    )
    }
    
@Throws(TalvoLixException::class)
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `initDesktopLogger`(`basePath`: kotlin.String, `network`: Network) {
            // Nothing is returned. Only the status is checked, and an error status becomes
            // TalvoLixException.
            rustCallWithError(TalvoLixException) { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_func_init_desktop_logger(
        FfiConverterString.lower(`basePath`),FfiConverterTypeNetwork.lower(`network`),
        _status)
}
    }
    
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
fun `initMobileLogger`() {
            // This uses rustCall, so an error status surfaces as InternalException rather than
            // TalvoLixException.
            rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_talvolix_sdk_ffi_fn_func_init_mobile_logger(
        
        _status)
}
    }
