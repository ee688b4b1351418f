package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * Encodes the three PolicyPath variants as a 4-byte tag, 1 for Single, 2 for Multiple and 3 for
 * None, followed by the variant's payload. Single carries a PolicyPathSelector, Multiple carries a
 * sequence of PolicyPathSigner, and None carries nothing. read dispatches on the tag, write emits
 * it, and allocationSize adds 4 for it.
 */
public object FfiConverterTypePolicyPath: FfiConverterRustBuffer<PolicyPath> {
    override fun read(buf: ByteBuffer): PolicyPath {
        return when(buf.getInt()) {
            1 -> PolicyPath.Single(
                FfiConverterTypePolicyPathSelector.read(buf),
                )
            2 -> PolicyPath.Multiple(
                FfiConverterSequenceTypePolicyPathSigner.read(buf),
                )
            // None has no payload, so only the tag is consumed. Any tag outside 1 to 3 throws.
            3 -> PolicyPath.None
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, None needs exactly 4 bytes, and Single needs 4 plus the size the selector
     * converter reports.
     */
    override fun allocationSize(value: PolicyPath) = when(value) {
        is PolicyPath.Single -> {
            (
                    4
                            + FfiConverterTypePolicyPathSelector.allocationSize(value.pp)
                    )
        }
        is PolicyPath.Multiple -> {
            (
                    4
                            + FfiConverterSequenceTypePolicyPathSigner.allocationSize(value.list)
                    )
        }
        is PolicyPath.None -> {
            (
                    4
                    )
        }
    }

    override fun write(value: PolicyPath, buf: ByteBuffer) {
        when(value) {
            is PolicyPath.Single -> {
                buf.putInt(1)
                FfiConverterTypePolicyPathSelector.write(value.pp, buf)
                Unit
            }
            is PolicyPath.Multiple -> {
                buf.putInt(2)
                FfiConverterSequenceTypePolicyPathSigner.write(value.list, buf)
                Unit
            }
            is PolicyPath.None -> {
                buf.putInt(3)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
