/*
 * Encodes LiveEventMarker as a four-byte tag equal to its ordinal plus one.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeLiveEventMarker : FfiConverterRustBuffer<LiveEventMarker> {
  override fun read(buf: ByteBuffer) = try {
      // Tag 1 selects values()[0]; tag 0 or any tag past the last constant gives an index error,
      // which is rethrown below.
      LiveEventMarker.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

  override fun allocationSize(value: LiveEventMarker) = 4

  override fun write(value: LiveEventMarker, buf: ByteBuffer) {
    buf.putInt(value.ordinal + 1)
  }
}
