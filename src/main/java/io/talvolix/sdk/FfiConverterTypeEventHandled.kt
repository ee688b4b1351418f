package io.talvolix.sdk

import java.nio.ByteBuffer

import kotlin.Unit

import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypePublicKey

/**
 * EventHandled is laid out as a 4-byte variant tag from 1 to 16, followed by that variant's single
 * field, if it has one. The tag numbers must stay identical in read, allocationSize and write.
 */
object FfiConverterTypeEventHandled : FfiConverterRustBuffer<EventHandled>{
    override fun read(buf: ByteBuffer): EventHandled {
        // The tag is read first, then the field it selects. Any tag outside 1 to 16 throws, so a
        // new variant needs its own branch here.
        return when(buf.getInt()) {
            1 -> EventHandled.SharedKey(
                FfiConverterTypeEventId.read(buf),
                )
            2 -> EventHandled.Policy(
                FfiConverterTypeEventId.read(buf),
                )
            3 -> EventHandled.Proposal(
                FfiConverterTypeEventId.read(buf),
                )
            4 -> EventHandled.Approval(
                FfiConverterTypeEventId.read(buf),
                )
            5 -> EventHandled.CompletedProposal(
                FfiConverterTypeEventId.read(buf),
                )
            6 -> EventHandled.Signer(
                FfiConverterTypeEventId.read(buf),
                )
            7 -> EventHandled.MySharedSigner(
                FfiConverterTypeEventId.read(buf),
                )
            8 -> EventHandled.SharedSigner(
                FfiConverterTypeEventId.read(buf),
                )
            // Tags 9 and 12 to 16 carry no field, so nothing more is read from the buffer for
            // them.
            9 -> EventHandled.Contacts
            // Metadata is the only variant whose field is a public key rather than an event id.
            10 -> EventHandled.Metadata(
                FfiConverterTypePublicKey.read(buf),
                )
            11 -> EventHandled.NostrConnectRequest(
                FfiConverterTypeEventId.read(buf),
                )
            12 -> EventHandled.Label
            13 -> EventHandled.EventDeletion
            14 -> EventHandled.RelayList
            15 -> EventHandled.KeyAgentSignerOffering
            // This is the highest tag, and the else branch below rejects anything past it.
            16 -> EventHandled.VerifiedKeyAgents
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This must return exactly the number of bytes write emits: 4 for the tag plus the field's
     * size. A variant with no field, such as Contacts, takes 4 bytes. A smaller figure would leave
     * write too little room.
     */
    override fun allocationSize(value: EventHandled) = when(value) {
        is EventHandled.SharedKey -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.eventId)
            )
        }
        is EventHandled.Policy -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.policyId)
            )
        }
        is EventHandled.Proposal -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.proposalId)
            )
        }
        is EventHandled.Approval -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.proposalId)
            )
        }
        is EventHandled.CompletedProposal -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.completedProposalId)
            )
        }
        is EventHandled.Signer -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.signerId)
            )
        }
        is EventHandled.MySharedSigner -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.mySharedSignerId)
            )
        }
        is EventHandled.SharedSigner -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.sharedSignerId)
            )
        }
        is EventHandled.Contacts -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is EventHandled.Metadata -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypePublicKey.allocationSize(value.publicKey)
            )
        }
        is EventHandled.NostrConnectRequest -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeEventId.allocationSize(value.requestId)
            )
        }
        is EventHandled.Label -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is EventHandled.EventDeletion -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is EventHandled.RelayList -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is EventHandled.KeyAgentSignerOffering -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
        is EventHandled.VerifiedKeyAgents -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
            )
        }
    }

    /**
     * The tag is written before the field, the same order read expects. The tag values here must
     * match the branches in read.
     */
    override fun write(value: EventHandled, buf: ByteBuffer) {
        when(value) {
            is EventHandled.SharedKey -> {
                buf.putInt(1)
                // The field follows the 4-byte tag directly, with no length prefix, so only its
                // converter decides how many bytes it takes.
                FfiConverterTypeEventId.write(value.eventId, buf)
                Unit
            }
            is EventHandled.Policy -> {
                buf.putInt(2)
                FfiConverterTypeEventId.write(value.policyId, buf)
                Unit
            }
            is EventHandled.Proposal -> {
                buf.putInt(3)
                FfiConverterTypeEventId.write(value.proposalId, buf)
                Unit
            }
            is EventHandled.Approval -> {
                buf.putInt(4)
                // Approval stores its proposalId under tag 4, and read rebuilds it from that same
                // single event id.
                FfiConverterTypeEventId.write(value.proposalId, buf)
                Unit
            }
            is EventHandled.CompletedProposal -> {
                buf.putInt(5)
                FfiConverterTypeEventId.write(value.completedProposalId, buf)
                Unit
            }
            is EventHandled.Signer -> {
                buf.putInt(6)
                FfiConverterTypeEventId.write(value.signerId, buf)
                Unit
            }
            is EventHandled.MySharedSigner -> {
                buf.putInt(7)
                FfiConverterTypeEventId.write(value.mySharedSignerId, buf)
                Unit
            }
            is EventHandled.SharedSigner -> {
                buf.putInt(8)
                FfiConverterTypeEventId.write(value.sharedSignerId, buf)
                Unit
            }
            is EventHandled.Contacts -> {
                // Only the tag is written, which matches the 4 bytes counted for this variant.
                buf.putInt(9)
                Unit
            }
            is EventHandled.Metadata -> {
                buf.putInt(10)
                FfiConverterTypePublicKey.write(value.publicKey, buf)
                Unit
            }
            is EventHandled.NostrConnectRequest -> {
                buf.putInt(11)
                FfiConverterTypeEventId.write(value.requestId, buf)
                Unit
            }
            is EventHandled.Label -> {
                buf.putInt(12)
                Unit
            }
            is EventHandled.EventDeletion -> {
                buf.putInt(13)
                Unit
            }
            is EventHandled.RelayList -> {
                buf.putInt(14)
                Unit
            }
            is EventHandled.KeyAgentSignerOffering -> {
                buf.putInt(15)
                Unit
            }
            is EventHandled.VerifiedKeyAgents -> {
                buf.putInt(16)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
