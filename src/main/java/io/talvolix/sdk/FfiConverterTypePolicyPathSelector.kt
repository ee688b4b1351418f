package io.talvolix.sdk

import java.nio.ByteBuffer

/**
 * Encodes PolicyPathSelector as a 4-byte tag, 1 for Complete or 2 for Partial, followed by that
 * variant's maps. Complete holds one map from strings to ULong sequences. Partial holds that same
 * kind of map followed by a map from strings to string sequences. Tags and field order must match
 * across all three methods, because read consumes bytes strictly in sequence.
 */
public object FfiConverterTypePolicyPathSelector: FfiConverterRustBuffer<PolicyPathSelector> {
    override fun read(buf: ByteBuffer): PolicyPathSelector {
        return when(buf.getInt()) {
            1 -> PolicyPathSelector.Complete(
                FfiConverterMapStringSequenceULong.read(buf),
                )
            // The two maps are read in argument order, the selected path first and then the
            // missing selections, matching the order write uses.
            2 -> PolicyPathSelector.Partial(
                FfiConverterMapStringSequenceULong.read(buf),
                FfiConverterMapStringSequenceString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Size is the tag plus each map's own size. For Partial both maps are summed, so write fills
     * exactly this many bytes.
     */
    override fun allocationSize(value: PolicyPathSelector) = when(value) {
        is PolicyPathSelector.Complete -> {
            (
                    4
                            + FfiConverterMapStringSequenceULong.allocationSize(value.path)
                    )
        }
        is PolicyPathSelector.Partial -> {
            (
                    4
                            + FfiConverterMapStringSequenceULong.allocationSize(value.selectedPath)
                            + FfiConverterMapStringSequenceString.allocationSize(value.missingToSelect)
                    )
        }
    }

    override fun write(value: PolicyPathSelector, buf: ByteBuffer) {
        when(value) {
            is PolicyPathSelector.Complete -> {
                buf.putInt(1)
                FfiConverterMapStringSequenceULong.write(value.path, buf)
                Unit
            }
            is PolicyPathSelector.Partial -> {
                buf.putInt(2)
                FfiConverterMapStringSequenceULong.write(value.selectedPath, buf)
                FfiConverterMapStringSequenceString.write(value.missingToSelect, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
