/*
 * Converts the three Proposal variants to and from a byte buffer: a 4-byte tag (1 Spending, 2
 * KeyAgentPayment, 3 ProofOfReserve) followed by that variant's fields, each handled by its own
 * field converter. write puts the fields in a fixed order, read must take them back in that same
 * order, and allocationSize must count exactly the bytes write will put. Adding, removing or
 * reordering a field therefore means changing all three methods together.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeProposal: FfiConverterRustBuffer<Proposal> {
    override fun read(buf: ByteBuffer): Proposal {
        // The tag picks the variant, and an unknown tag such as 0 or 4 throws. Constructor
        // arguments are evaluated left to right, so each read call takes the next field in the
        // order write put them.
        return when(buf.getInt()) {
            1 -> Proposal.Spending(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterULong.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            2 -> Proposal.KeyAgentPayment(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterULong.read(buf),
                FfiConverterString.read(buf),
                FfiConverterTypePeriod.read(buf),
                FfiConverterString.read(buf),
                )
            3 -> Proposal.ProofOfReserve(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: Proposal): Int {
        // Each size is the 4-byte tag plus the size of every field; for ProofOfReserve that is 4
        // plus the sizes of descriptor, message and psbt.
        return when(value) {
            is Proposal.Spending -> (
                4
                + FfiConverterString.allocationSize(value.descriptor)
                + FfiConverterString.allocationSize(value.toAddress)
                + FfiConverterULong.allocationSize(value.amount)
                + FfiConverterString.allocationSize(value.description)
                + FfiConverterString.allocationSize(value.psbt)
            )
            is Proposal.KeyAgentPayment -> (
                4
                + FfiConverterString.allocationSize(value.descriptor)
                + FfiConverterString.allocationSize(value.signerDescriptor)
                + FfiConverterULong.allocationSize(value.amount)
                + FfiConverterString.allocationSize(value.description)
                + FfiConverterTypePeriod.allocationSize(value.period)
                + FfiConverterString.allocationSize(value.psbt)
            )
            is Proposal.ProofOfReserve -> (
                4
                + FfiConverterString.allocationSize(value.descriptor)
                + FfiConverterString.allocationSize(value.message)
                + FfiConverterString.allocationSize(value.psbt)
            )
        }
    }

    override fun write(value: Proposal, buf: ByteBuffer) {
        // The tag numbers here must match the cases in read. KeyAgentPayment puts period between
        // description and psbt, which is the same place read expects it.
        when(value) {
            is Proposal.Spending -> {
                buf.putInt(1)
                FfiConverterString.write(value.descriptor, buf)
                FfiConverterString.write(value.toAddress, buf)
                FfiConverterULong.write(value.amount, buf)
                FfiConverterString.write(value.description, buf)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
            is Proposal.KeyAgentPayment -> {
                buf.putInt(2)
                FfiConverterString.write(value.descriptor, buf)
                FfiConverterString.write(value.signerDescriptor, buf)
                FfiConverterULong.write(value.amount, buf)
                FfiConverterString.write(value.description, buf)
                FfiConverterTypePeriod.write(value.period, buf)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
            is Proposal.ProofOfReserve -> {
                buf.putInt(3)
                FfiConverterString.write(value.descriptor, buf)
                FfiConverterString.write(value.message, buf)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
        }
    }
}
