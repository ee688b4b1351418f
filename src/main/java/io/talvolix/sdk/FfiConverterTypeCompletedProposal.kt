/*
 * Serializes the three CompletedProposal variants through a ByteBuffer. Each value starts with a
 * 4-byte tag (1 for Spending, 2 for KeyAgentPayment, 3 for ProofOfReserve), followed by that
 * variant's fields. write emits the fields in a fixed order, and read consumes them positionally
 * into the variant's constructor. allocationSize adds the tag to each field's size, so the buffer
 * can be sized before writing.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeCompletedProposal : FfiConverterRustBuffer<CompletedProposal>{
    override fun read(buf: ByteBuffer): CompletedProposal {
        return when(buf.getInt()) {
            // Spending carries two strings, read in the order that write puts them: txid, then
            // description.
            1 -> CompletedProposal.Spending(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // The three strings come before the Period, so reordering either side would hand the
            // wrong text to the wrong field or misread the period's bytes.
            2 -> CompletedProposal.KeyAgentPayment(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterTypePeriod.read(buf),
                )
            3 -> CompletedProposal.ProofOfReserve(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * KeyAgentPayment, for instance, needs 4 bytes plus three string sizes plus whatever
     * FfiConverterTypePeriod reports for its period.
     */
    override fun allocationSize(value: CompletedProposal) = when(value) {
        is CompletedProposal.Spending -> (
                4
                + FfiConverterString.allocationSize(value.txid)
                + FfiConverterString.allocationSize(value.description)
        )
        is CompletedProposal.KeyAgentPayment -> (
                4
                + FfiConverterString.allocationSize(value.txid)
                + FfiConverterString.allocationSize(value.signerDescriptor)
                + FfiConverterString.allocationSize(value.description)
                + FfiConverterTypePeriod.allocationSize(value.period)
        )
        is CompletedProposal.ProofOfReserve -> (
                4
                + FfiConverterString.allocationSize(value.descriptor)
                + FfiConverterString.allocationSize(value.message)
                + FfiConverterString.allocationSize(value.psbt)
        )
    }

    override fun write(value: CompletedProposal, buf: ByteBuffer) {
        when(value) {
            is CompletedProposal.Spending -> {
                buf.putInt(1)
                FfiConverterString.write(value.txid, buf)
                FfiConverterString.write(value.description, buf)
                Unit
            }
            is CompletedProposal.KeyAgentPayment -> {
                buf.putInt(2)
                FfiConverterString.write(value.txid, buf)
                FfiConverterString.write(value.signerDescriptor, buf)
                FfiConverterString.write(value.description, buf)
                FfiConverterTypePeriod.write(value.period, buf)
                Unit
            }
            is CompletedProposal.ProofOfReserve -> {
                // ProofOfReserve writes descriptor, message and psbt, and read passes its three
                // strings to the constructor in that same sequence.
                buf.putInt(3)
                FfiConverterString.write(value.descriptor, buf)
                FfiConverterString.write(value.message, buf)
                FfiConverterString.write(value.psbt, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
