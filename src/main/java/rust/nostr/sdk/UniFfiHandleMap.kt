package rust.nostr.sdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// Map handles to objects
//
// This is used when the Rust code expects an opaque pointer to represent some foreign object.
// Normally we would pass a pointer to the object, but JNA doesn't support getting a pointer from an
// object reference , nor does it support leaking a reference to Rust.
//
// Instead, this class maps Long values to objects so that we can pass a pointer-sized type to
// Rust when it needs an opaque pointer.
internal class UniFfiHandleMap<T: Any> {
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
        return map.get(handle) ?: throw InternalException("UniFfiHandleMap.get: Invalid handle")
    }

    // Remove an entry from the handlemap and get the Kotlin object back
    fun remove(handle: Long): T? {
        // Returns null if the handle was never inserted or was already removed.
        return map.remove(handle)
    }
}
