/*
 * Serializes the three ApprovedProposal variants into a ByteBuffer and back. write puts a 4-byte
 * tag (1, 2 or 3) and then the psbt string, and read switches on that tag to rebuild the matching
 * variant. allocationSize adds up the same parts, so callers can size the buffer before writing.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeApprovedProposal : FfiConverterRustBuffer<ApprovedProposal>{
    override fun read(buf: ByteBuffer): ApprovedProposal {
        // These tag numbers must match the ones write uses; an unknown tag, such as 0 or 4, throws
        // instead of picking a variant.
        return when(buf.getInt()) {
            1 -> ApprovedProposal.Spending(
                FfiConverterString.read(buf),
                )
            2 -> ApprovedProposal.KeyAgentPayment(
                FfiConverterString.read(buf),
                )
            3 -> ApprovedProposal.ProofOfReserve(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, a Spending value needs 4 bytes for the tag plus whatever FfiConverterString
     * reports for its psbt.
     */
    override fun allocationSize(value: ApprovedProposal) = when(value) {
        is ApprovedProposal.Spending -> (
                4
                + FfiConverterString.allocationSize(value.psbt)
        )
        is ApprovedProposal.KeyAgentPayment -> (
                4
                + FfiConverterString.allocationSize(value.psbt)
        )
        is ApprovedProposal.ProofOfReserve -> (
                4
                + FfiConverterString.allocationSize(value.psbt)
        )
    }

    override fun write(value: ApprovedProposal, buf: ByteBuffer) {
        when(value) {
            is ApprovedProposal.Spending -> {
                buf.putInt(1)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
            is ApprovedProposal.KeyAgentPayment -> {
                buf.putInt(2)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
            is ApprovedProposal.ProofOfReserve -> {
                buf.putInt(3)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
