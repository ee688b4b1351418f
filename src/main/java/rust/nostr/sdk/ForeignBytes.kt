/*
 * Mirrors a native byte span for JNA, with len laid out before data, as FieldOrder fixes.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure

import kotlin.jvm.JvmField

@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue: ForeignBytes(), Structure.ByValue
}
