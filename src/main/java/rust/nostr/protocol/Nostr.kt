package rust.nostr.protocol

import com.sun.jna.IntegerType
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.util.concurrent.atomic.AtomicBoolean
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
            _UniFFILib.INSTANCE.ffi_nostr_ffi_rustbuffer_alloc(size, status)
        }.also {
            if(it.data == null) {
               throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
           }
        }

        /**
         * After this call, neither the buffer nor any ByteBuffer over it may be used.
         */
        internal fun free(buf: RustBuffer.ByValue) = rustCall() { status ->
            _UniFFILib.INSTANCE.ffi_nostr_ffi_rustbuffer_free(buf, status)
        }
    }

    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len.toLong())?.also {
            // Big-endian, the order lowerIntoRustBuffer writes.
            it.order(ByteOrder.BIG_ENDIAN)
        }
}

// This is a helper for safely passing byte references into the rust code.
// It's not actually used at the moment, because there aren't many things that you
// can take a direct pointer to in the JVM, and if we're going to copy something
// then we might as well copy it into a `RustBuffer`. But it's here for API
// completeness.

@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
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
        return rustCall { status ->
            // Call `write` with an over-estimated buffer size
            val buf = RustBuffer.alloc(allocationSize(value))
            try {
                // The view spans the full capacity, so write can use every byte that
                // allocationSize asked for.
                val bbuf = buf.data!!.getByteBuffer(0, buf.capacity.toLong()).also {
                    it.order(ByteOrder.BIG_ENDIAN)
                }
                write(value, bbuf)
                // len records the bytes actually written, which may be fewer than capacity.
                buf.writeField("len", bbuf.position())
                buf
            } catch (e: Throwable) {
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
        val byteBuf = rbuf.asByteBuffer()!!
        try {
           val item = read(byteBuf)
           if (byteBuf.hasRemaining()) {
               throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
           }
           return item
        } finally {
            // The buffer is freed on every path. The caller must not use or free rbuf afterwards.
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
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

/**
 * Marker for constructing an object that holds no Rust object.
 */
object NoPointer

// This template implements a class for working with a Rust struct via a Pointer/Arc<T>
// to the live Rust struct on the other side of the FFI.
//
// Method calls increment a counter called the "pending op count" while they're running, and
// `destroy` defers the release to the last in-flight call, so the Rust object is released
// exactly once and never while a call uses it.
@Suppress("UNUSED_PARAMETER")
public abstract class FFIObject: Disposable, AutoCloseable {

    /**
     * Null when the object was built from [NoPointer].
     */
    val pointer: Pointer?

    constructor(pointer: Pointer) {
        this.pointer = pointer
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
    }

    /**
     * Returns a new handle to the same Rust object, for handing over to a native call.
     */
    abstract fun uniffiClonePointer(): Pointer

    /**
     * Releases the Rust value on the other side of the FFI.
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

    open override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                freeRustArcPtr()
            }
        }
    }

    public override fun close() {
        this.destroy()
    }

    /**
     * Hands the held pointer to the block; the receiver stays owned by this object.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            return block(this.pointer!!)
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                freeRustArcPtr()
            }
        }
    }
}

// A handful of classes and functions to support the generated data structures.
// This would be a good candidate for isolating in its own ffi-support lib.
// Error runtime.
@Structure.FieldOrder("code", "error_buf")
open class RustCallStatus : Structure() {
    /**
     * The codes are 0 for success, 1 for an expected error serialized in error_buf, and 2 for a
     * panic with an optional message in error_buf.
     */
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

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

/**
 * This is thrown for panics, unknown status codes and unexpected error statuses, where no typed
 * error applies.
 */
class InternalException(message: String) : Exception(message)

// Helpers for calling Rust
// In practice we usually need to be synchronized to call this safely, so it doesn't
// synchronize itself

// Call a rust function that returns a Result<>.  Pass in the Error class companion that corresponds to the Err
internal inline fun <U, E: Exception> rustCallWithError(errorHandler: CallStatusErrorHandler<E>, callback: (RustCallStatus) -> U): U {
    var status = RustCallStatus();
    val return_value = callback(status)
    checkCallStatus(errorHandler, status)
    return return_value
}

// Check RustCallStatus and throw an error if the call wasn't successful
internal fun<E: Exception> checkCallStatus(errorHandler: CallStatusErrorHandler<E>, status: RustCallStatus) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // when the rust code sees a panic, it tries to construct a rustbuffer
        // with the message.  but if that code panics, then it just sends back
        // an empty buffer.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: $status.code")
    }
}

// CallStatusErrorHandler implementation for times when we don't expect a CALL_ERROR
object NullCallStatusErrorHandler: CallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The error contents are never read, but the buffer still has to be released.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

// Call a rust function that returns a plain value
internal inline fun <U> rustCall(callback: (RustCallStatus) -> U): U {
    return rustCallWithError(NullCallStatusErrorHandler, callback);
}

@Synchronized
internal fun findLibraryName(componentName: String): String {
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "nostr_ffi"
}

internal fun uniffiCheckContractApiVersion(lib: _UniFFILib) {
    // The contract version these bindings were generated against
    val bindings_contract_version = 25
    // The contract version reported by the loaded native library
    val scaffolding_contract_version = lib.ffi_nostr_ffi_uniffi_contract_version()
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

// No expected checksum values for nostr_ffi exist to compare against, so nothing is checked.
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: _UniFFILib) {
}

// Public interface members begin here.

/**
 * A pointer-sized unsigned integer, the type of the future callbacks' data.
 */
class USize(value: Long = 0) : IntegerType(Native.SIZE_T_SIZE, value, true) {
    override fun toByte() = toInt().toByte()
    override fun toShort() = toInt().toShort()
}

/**
 * JNA callback; Rust passes back the continuation handle with a poll result.
 */
interface UniFffiRustFutureContinuationCallbackType : com.sun.jna.Callback {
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

public object FfiConverterDouble: FfiConverter<Double, Double> {
    override fun lift(value: Double): Double {
        return value
    }

    override fun read(buf: ByteBuffer): Double {
        return buf.getDouble()
    }

    override fun lower(value: Double): Double {
        return value
    }

    override fun allocationSize(value: Double) = 8

    override fun write(value: Double, buf: ByteBuffer) {
        buf.putDouble(value)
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

public object FfiConverterByteArray: FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return byteArr
    }
    override fun allocationSize(value: ByteArray): Int {
        return 4 + value.size
    }
    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

internal object FfiConverterOptionalUInt: FfiConverterRustBuffer<UInt?> {
    override fun read(buf: ByteBuffer): UInt? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUInt.read(buf)
    }

    override fun allocationSize(value: UInt?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterUInt.allocationSize(value)
        }
    }

    override fun write(value: UInt?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUInt.write(value, buf)
        }
    }
}

internal object FfiConverterOptionalULong: FfiConverterRustBuffer<ULong?> {
    override fun read(buf: ByteBuffer): ULong? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterULong.allocationSize(value)
        }
    }

    override fun write(value: ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}

internal object FfiConverterOptionalSequenceUShort: FfiConverterRustBuffer<List<UShort>?> {
    override fun read(buf: ByteBuffer): List<UShort>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceUShort.read(buf)
    }

    override fun allocationSize(value: List<UShort>?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterSequenceUShort.allocationSize(value)
        }
    }

    override fun write(value: List<UShort>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceUShort.write(value, buf)
        }
    }
}

internal object FfiConverterOptionalSequenceString: FfiConverterRustBuffer<List<String>?> {
    override fun read(buf: ByteBuffer): List<String>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceString.read(buf)
    }

    override fun allocationSize(value: List<String>?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterSequenceString.allocationSize(value)
        }
    }

    override fun write(value: List<String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceString.write(value, buf)
        }
    }
}

internal object FfiConverterOptionalSequenceSequenceString: FfiConverterRustBuffer<List<List<String>>?> {
    override fun read(buf: ByteBuffer): List<List<String>>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceSequenceString.read(buf)
    }

    override fun allocationSize(value: List<List<String>>?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterSequenceSequenceString.allocationSize(value)
        }
    }

    override fun write(value: List<List<String>>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceSequenceString.write(value, buf)
        }
    }
}

public object FfiConverterSequenceUShort: FfiConverterRustBuffer<List<UShort>> {
    override fun read(buf: ByteBuffer): List<UShort> {
        val len = buf.getInt()
        return List<UShort>(len) {
            FfiConverterUShort.read(buf)
        }
    }

    override fun allocationSize(value: List<UShort>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterUShort.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<UShort>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterUShort.write(it, buf)
        }
    }
}

public object FfiConverterSequenceULong: FfiConverterRustBuffer<List<ULong>> {
    override fun read(buf: ByteBuffer): List<ULong> {
        val len = buf.getInt()
        return List<ULong>(len) {
            FfiConverterULong.read(buf)
        }
    }

    override fun allocationSize(value: List<ULong>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterULong.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ULong>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterULong.write(it, buf)
        }
    }
}

public object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        return List<String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterString.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}

public object FfiConverterSequenceSequenceString: FfiConverterRustBuffer<List<List<String>>> {
    override fun read(buf: ByteBuffer): List<List<String>> {
        val len = buf.getInt()
        return List<List<String>>(len) {
            FfiConverterSequenceString.read(buf)
        }
    }

    override fun allocationSize(value: List<List<String>>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterSequenceString.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterSequenceString.write(it, buf)
        }
    }
}

public object FfiConverterMapStringTypeJsonValue: FfiConverterRustBuffer<Map<String, JsonValue>> {
    override fun read(buf: ByteBuffer): Map<String, JsonValue> {
        // A LinkedHashMap keeps the keys in the order they arrive.
        val len = buf.getInt()
        return buildMap<String, JsonValue>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeJsonValue.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, JsonValue>): Int {
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeJsonValue.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, JsonValue>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // The parens on `(k, v)` here ensure we're calling the right method,
        // which is important for compatibility with older android devices.
        // Ref https://blog.danlew.net/2017/03/16/kotlin-puzzler-whose-line-is-it-anyways/
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeJsonValue.write(v, buf)
        }
    }
}

public object FfiConverterMapStringOptionalTypeRelayMetadata: FfiConverterRustBuffer<Map<String, RelayMetadata?>> {
    override fun read(buf: ByteBuffer): Map<String, RelayMetadata?> {
        val len = buf.getInt()
        return buildMap<String, RelayMetadata?>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterOptionalTypeRelayMetadata.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, RelayMetadata?>): Int {
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterOptionalTypeRelayMetadata.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, RelayMetadata?>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterOptionalTypeRelayMetadata.write(v, buf)
        }
    }
}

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
        // are skipped.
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
        try {
            // N.B. our implementation is on the nullability of `this`.
            if (this != null) {destroy()}
        } catch (e: Throwable) {
            // swallow
        }
    }

/**
 * The ECDH shared x coordinate of the two keys, 32 bytes.
 */
@Throws(NostrException::class)
fun `generateSharedKey`(`secretKey`: SecretKey, `publicKey`: PublicKey): ByteArray {
    return FfiConverterByteArray.lift(
        rustCallWithError(NostrException) { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_generate_shared_key(
                FfiConverterTypeSecretKey.lower(`secretKey`),FfiConverterTypePublicKey.lower(`publicKey`),
                _status)
        }
    )
}

/**
 * Looks up a NIP-05 identifier (name@domain) and returns its public key and relays.
 */
@Throws(NostrException::class)
fun `getNip05Profile`(`nip05`: String, `proxy`: String?): Nip19Profile {
    return FfiConverterTypeNip19Profile.lift(
        rustCallWithError(NostrException) { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_get_nip05_profile(
                FfiConverterString.lower(`nip05`),FfiConverterOptionalString.lower(`proxy`),
                _status)
        }
    )
}

@Throws(NostrException::class)
fun `nip04Decrypt`(`secretKey`: SecretKey, `publicKey`: PublicKey, `encryptedContent`: String): String {
    return FfiConverterString.lift(
        rustCallWithError(NostrException) { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_nip04_decrypt(
                FfiConverterTypeSecretKey.lower(`secretKey`),FfiConverterTypePublicKey.lower(`publicKey`),FfiConverterString.lower(`encryptedContent`),
                _status)
        }
    )
}

@Throws(NostrException::class)
fun `nip04Encrypt`(`secretKey`: SecretKey, `publicKey`: PublicKey, `content`: String): String {
    return FfiConverterString.lift(
        rustCallWithError(NostrException) { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_nip04_encrypt(
                FfiConverterTypeSecretKey.lower(`secretKey`),FfiConverterTypePublicKey.lower(`publicKey`),FfiConverterString.lower(`content`),
                _status)
        }
    )
}

@Throws(NostrException::class)
fun `nip44Decrypt`(`secretKey`: SecretKey, `publicKey`: PublicKey, `payload`: String): String {
    return FfiConverterString.lift(
        rustCallWithError(NostrException) { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_nip44_decrypt(
                FfiConverterTypeSecretKey.lower(`secretKey`),FfiConverterTypePublicKey.lower(`publicKey`),FfiConverterString.lower(`payload`),
                _status)
        }
    )
}

@Throws(NostrException::class)
fun `nip44Encrypt`(`secretKey`: SecretKey, `publicKey`: PublicKey, `content`: String, `version`: Nip44Version): String {
    return FfiConverterString.lift(
        rustCallWithError(NostrException) { _status ->
            _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_nip44_encrypt(
                FfiConverterTypeSecretKey.lower(`secretKey`),FfiConverterTypePublicKey.lower(`publicKey`),FfiConverterString.lower(`content`),FfiConverterTypeNip44Version.lower(`version`),
                _status)
        }
    )
}

/**
 * Returns normally when the NIP-05 document maps the identifier's name to the public key, and
 * throws NostrException otherwise.
 */
@Throws(NostrException::class)
fun `verifyNip05`(`publicKey`: PublicKey, `nip05`: String, `proxy`: String?) {
    rustCallWithError(NostrException) { _status ->
        _UniFFILib.INSTANCE.uniffi_nostr_ffi_fn_func_verify_nip05(
            FfiConverterTypePublicKey.lower(`publicKey`),FfiConverterString.lower(`nip05`),FfiConverterOptionalString.lower(`proxy`),
            _status)
    }
}
