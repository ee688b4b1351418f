/*
 * Runs spending, self-transfer, key-agent payment and proof-of-reserve proposals through accounts
 * a and b. setUp runs before each test: it saves one signer per account and a 2-of-2 multisig of
 * those signers with both as members. It then writes a single 100 000-sat output to a new address
 * of that policy. A proposal made by one account is read, approved and finalized by either
 * account.
 */
package io.talvolix.sdk

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Timestamp

/** Proposals of a 2-of-2 policy of two accounts, over a chain file that pays the policy. */
class ProposalTest {
    @TempDir lateinit var dir: File
    /**
     * Serves as both password arguments at generation and as the password for every approve.
     */
    private val pw = "secret"
    private val to = "bcrt1qw508d6qejxtdg4y5r3zarvary0c5xw7kygt080"
    private lateinit var chain: File
    private lateinit var a: TalvoLix
    private lateinit var b: TalvoLix
    private lateinit var signers: List<Descriptor>
    private lateinit var policy: EventId

    /**
     * Reads chain inside also, so chain must be assigned before the first account is made, which
     * setUp does first.
     */
    private fun account(name: String) = TalvoLix.generate(dir.path, name, pw, pw, WordCount.W12, null, Network.REGTEST)
        .also { it.config().setElectrumEndpoint("file://${chain.path}") }

    /**
     * Each call saves another multisig of the same two signers with the given threshold, named for
     * example "vault 2".
     */
    private fun policyOf(threshold: ULong) = a.savePolicyFromTemplate("vault $threshold", "shared",
        PolicyTemplate.multisig(threshold, signers), listOf(a.keys().publicKey(), b.keys().publicKey()))

    @BeforeEach
    fun setUp() {
        chain = File(dir, "chain.json")
        a = account("a")
        b = account("b")
        // Each account saves its own signer and contributes that signer's descriptor.
        signers = listOf(a, b).map { it.getSignerById(it.saveTalvolixSigner()).descriptor() }
        policy = policyOf(2uL)
        // The funding file is written only after this address exists, because the output has to
        // pay it.
        val address = a.getAddress(policy, AddressIndex.New).address()
        chain.writeText("""[{"txid":"${"ab".repeat(32)}","inputs":[],"outputs":[{"address":"$address","value":100000}],"height":101,"time":1700000000}]""")
    }

    /**
     * Lists the txids of the policy's transactions as one account sees them.
     */
    private fun txids(t: TalvoLix, p: EventId) = t.getTxs(p).map { it.tx().txid() }

    @Test
    fun spendApprovedByBothMembersIsFinalizedOnTheChain() {
        val proposal = a.spend(policy, to, Amount.custom(60_000uL), "rent", 6u, null, null, false)
        val id = proposal.proposalId()
        // The proposal records the requested 60 000 sats as its amount.
        assertEquals(60_000uL, (proposal.proposal() as Proposal.Spending).amount)
        assertEquals(listOf(id.toHex()), b.getProposalsByPolicyId(policy).map { it.proposalId().toHex() })

        a.approve(pw, id)
        // a's approval alone does not make the 2-of-2 proposal signed. It becomes signed only
        // after b approves.
        assertFalse(b.getProposalById(id).isSigned())
        b.approve(pw, id)
        assertEquals(2, a.getApprovalsByProposalId(id).size)
        assertTrue(a.getProposalById(id).isSigned())

        // Finalizing the spend returns a Spending record with its description and txid.
        val done = a.finalize(id) as CompletedProposal.Spending
        assertEquals("rent", done.description)
        // Both accounts list the new transaction under the policy.
        for (t in listOf(a, b)) assertTrue(done.txid in txids(t, policy))
        assertTrue(b.getProposals().isEmpty())
        // b sees the same completed record as a. The balance check that follows works out as 100
        // 000 − 60 000 − 1 550 fee = 38 450.
        assertEquals(done, b.getCompletedProposals().single().completedProposal())
        // 60 000 sent, the fee (10 sat/vB x 155 vB) paid, the change back to the policy.
        assertEquals(38_450uL, a.getBalance(policy)!!.total())
    }

    @Test
    fun approvalsCarrySignedPsbtsAndCanBeRevoked() {
        // Amount.max() is asked to spend everything the policy holds.
        val id = a.spend(policy, to, Amount.max(), "all", 1u, null, null, false).proposalId()
        val psbt = (a.getProposalById(id).proposal() as Proposal.Spending).psbt
        // b signs the proposal's PSBT itself, and the signed PSBT must differ from the original.
        val signed = b.signPsbt(policy, psbt, false)
        assertNotEquals(psbt, signed)
        // Approving with a signed PSBT returns the approval's id.
        val approval = b.approveWithSignedPsbt(id, signed)

        val seen = a.getApprovalsByProposalId(id).single()
        assertEquals(approval.toHex(), seen.approvalId().toHex())
        assertEquals(b.keys().publicKey().toHex(), seen.user().publicKey().toHex())
        assertEquals(ApprovedProposal.Spending(signed), seen.approvedProposal())

        // Revoking on b removes the approval for a as well.
        b.revokeApproval(approval)
        assertTrue(a.getApprovalsByProposalId(id).isEmpty())
        val mine = a.approve(pw, id)
        // b cannot revoke an approval that a made.
        assertThrows<TalvoLixException> { b.revokeApproval(mine) }
    }

    @Test
    fun refusals() {
        // 100 001 is one sat more than the only output holds.
        assertThrows<TalvoLixException> { a.spend(policy, to, Amount.custom(100_001uL), "too much", 6u, null, null, false) }
        val id = a.spend(policy, to, Amount.custom(1_000uL), "coffee", 6u, null, null, false).proposalId()
        // A wrong password is refused.
        assertThrows<TalvoLixException> { a.approve("wrong", id) }
        val psbt = (a.getProposalById(id).proposal() as Proposal.Spending).psbt
        // The unsigned PSBT is refused as an approval.
        assertThrows<TalvoLixException> { a.approveWithSignedPsbt(id, psbt) }
        a.approve(pw, id)
        // With one of two approvals, finalize refuses.
        assertThrows<TalvoLixException> { a.finalize(id) }
        // Only the funding transaction is listed, so the refused calls produced no transaction.
        assertEquals(listOf("ab".repeat(32)), txids(a, policy))
    }

    @Test
    fun proofOfReserveIsVerifiedOnceFinalized() {
        val id = a.newProofProposal(policy, "we hold it")
        // b reads the message text of a proposal that a made.
        assertEquals("we hold it", (b.getProposalById(id).proposal() as Proposal.ProofOfReserve).message)
        a.approve(pw, id)
        b.approve(pw, id)
        a.finalize(id)
        val proof = b.getCompletedProposals().single().completedProposalId()
        assertEquals(policy.toHex(), b.getCompletedProposalById(proof).policyId().toHex())
        // The proof names the funding output as txid:vout, here output 0.
        assertEquals(listOf("ab".repeat(32) + ":0"), b.verifyProofOfReserve(policy, proof))

        // Deleting on a removes the record for b as well.
        a.deleteCompletedProposalById(proof)
        assertThrows<TalvoLixException> { b.getCompletedProposalById(proof) }
        assertThrows<TalvoLixException> { b.verifyProofOfReserve(policy, proof) }
    }

    @Test
    fun selfTransferShowsInBothPolicies() {
        // The transfer goes to a 1-of-2 policy of the same signers. The source policy is still
        // 2-of-2, so both members approve.
        val other = policyOf(1uL)
        val id = a.selfTransfer(policy, other, Amount.custom(30_000uL), 6u, null, null, false).proposalId()
        a.approve(pw, id)
        b.approve(pw, id)
        val txid = (a.finalize(id) as CompletedProposal.Spending).txid
        assertTrue(txid in txids(b, policy) && txid in txids(b, other))
        // The receiving policy's whole balance is the 30 000 sats moved.
        assertEquals(30_000uL, b.getBalance(other)!!.total())
    }

    @Test
    fun keyAgentPaymentCarriesItsTermsUntilDeleted() {
        // The period runs from 1 700 000 000 to 1 702 592 000, which is 2 592 000 seconds, or 30
        // days.
        val period = Period(Timestamp.fromSecs(1_700_000_000uL), Timestamp.fromSecs(1_702_592_000uL))
        val proposal = a.keyAgentPayment(policy, to, Amount.custom(5_000uL), "fee", "tr(agent)", period, 6u, null, null, false)
        val p = b.getProposalById(proposal.proposalId()).proposal() as Proposal.KeyAgentPayment
        // The period end comes back as seconds, compared as text.
        assertEquals(listOf("tr(agent)", "1702592000"), listOf(p.signerDescriptor, p.period.to.asSecs().toString()))

        // Deleting on a removes the open proposal for b as well.
        a.deleteProposalById(proposal.proposalId())
        assertTrue(b.getProposals().isEmpty())
    }
}
