/*
 * Encodes Nip44Version as a four-byte tag equal to its ordinal plus one.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

object FfiConverterTypeNip44Version : FfiConverterRustBuffer<Nip44Version> {
  override fun read(buf: ByteBuffer) = try {
      // Subtracting one undoes write's offset; tags outside 1 to values().size throw, and the
      // error is rethrown below.
      Nip44Version.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

  override fun allocationSize(value: Nip44Version) = 4

  override fun write(value: Nip44Version, buf: ByteBuffer) {
    buf.putInt(value.ordinal + 1)
  }
}
