/*
 * Exercises the signer API of TalvoLix accounts, using fresh regtest vaults created under a JUnit
 * temporary directory. Each test builds its own accounts through account(), so tests share nothing
 * but the temp directory. The tests cover saving, listing and deleting the seed signer, and
 * sharing it with other accounts and revoking those shares. They also cover a key agent whose
 * offering another account sees, a wait on an offering nobody made, and the refusals for unknown
 * ids and for a second seed signer.
 */
package io.talvolix.sdk

import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Keys

class SignerTest {
    @TempDir
    lateinit var dir: Path

    /**
     * Every account uses password "pw" typed twice, a 12-word mnemonic, no passphrase and regtest,
     * so only the name tells accounts in one test apart.
     */
    private fun account(name: String) = TalvoLix.generate(dir.toString(), name, "pw", "pw", WordCount.W12, null, Network.REGTEST)
    /**
     * Comparisons below go through toHex() of this key, so accounts are matched by hex string, not
     * by key object.
     */
    private fun TalvoLix.pk() = keys().publicKey()

    @Test
    fun seedSignerIsSavedListedAndDeleted() {
        val a = account("a")
        assertFalse(a.talvolixSignerExists())
        val id = a.saveTalvolixSigner()
        assertTrue(a.talvolixSignerExists())
        val listed = a.getSigners()
        assertEquals(listOf(id.toHex()), listed.map { it.signerId().toHex() })
        val signer = a.getSignerById(id)
        assertEquals("TalvoLix", signer.name())
        assertEquals(SignerType.SEED, signer.signerType())
        // The fingerprint must be exactly eight lowercase hex characters; uppercase or another
        // length fails.
        assertTrue(signer.fingerprint().matches(Regex("[0-9a-f]{8}")))
        assertEquals("TalvoLix (${signer.fingerprint()})", signer.display())
        // Only the prefix is checked: a tr( descriptor whose key origin begins with this signer's
        // fingerprint followed by the path shown.
        assertTrue(signer.descriptor().toStr().startsWith("tr([${signer.fingerprint()}/86'/1'/784923']"))
        // A listed entry wraps the same signer, reached through signer().
        assertEquals(signer.fingerprint(), listed[0].signer().fingerprint())
        a.deleteSignerById(id)
        assertFalse(a.talvolixSignerExists())
        assertTrue(a.getSigners().isEmpty())
    }

    @Test
    fun sharedSignerReachesTheReceiverUntilRevoked() {
        // Account c never receives the first share, so it serves as the negative case for lookups
        // by owner key.
        val (a, b, c) = listOf(account("a"), account("b"), account("c"))
        val signerId = a.saveTalvolixSigner()
        val sharedId = a.shareSigner(signerId, b.pk())
        val got = b.getSharedSigners()
        assertEquals(listOf(sharedId.toHex()), got.map { it.sharedSignerId().toHex() })
        assertEquals(a.pk().toHex(), got[0].owner().publicKey().toHex())
        assertEquals(a.getSignerById(signerId).fingerprint(), got[0].sharedSigner().fingerprint())
        assertEquals(1, b.getSharedSignersByPublicKey(a.pk()).size)
        assertTrue(b.getSharedSignersByPublicKey(c.pk()).isEmpty())
        assertEquals(listOf(a.pk().toHex()), b.getSharedSignersPublicKeys(false).map { it.toHex() })
        // Shares appear only on the receiver's side; the owner's own shared-signer list stays
        // empty.
        assertTrue(a.getSharedSigners().isEmpty())
        a.revokeSharedSigner(sharedId)
        assertTrue(b.getSharedSigners().isEmpty())

        // After the single revoke, the same signer is shared to two keys in one call; each
        // receiver sees exactly one entry, and revokeAllSharedSigners empties both lists.
        a.shareSignerToMultiplePublicKeys(signerId, listOf(b.pk(), c.pk()))
        assertEquals(1, b.getSharedSigners().size)
        assertEquals(1, c.getSharedSigners().size)
        a.revokeAllSharedSigners()
        assertTrue(b.getSharedSigners().isEmpty() && c.getSharedSigners().isEmpty())
    }

    @Test
    fun keyAgentOfferingIsSeenByAnotherAccount() {
        val (a, b) = listOf(account("a"), account("b"))
        a.announceKeyAgent()
        val signer = a.getSignerById(a.saveTalvolixSigner())
        // Positional terms, matched by the assertions below: COLD, response time 24, COLDCARD,
        // 1000 SAT per signature, 50 basis points yearly, no fixed yearly cost, regtest.
        val terms = SignerOffering(Temperature.COLD, 24u, DeviceType.COLDCARD, Price(1000u, "SAT"), 50u, null, Network.REGTEST)
        a.signerOffering(signer, terms)

        // single { } fails if a appears zero times or more than once among the key agents that b
        // sees.
        val agent = b.keyAgents().single { it.user.publicKey().toHex() == a.pk().toHex() }
        val o = agent.signerOfferings.single()
        assertEquals(listOf(Temperature.COLD, DeviceType.COLDCARD, Network.REGTEST), listOf(o.temperature, o.deviceType, o.network))
        assertEquals(24u.toUShort(), o.responseTime)
        assertEquals(1000uL to "SAT", o.costPerSignature!!.amount() to o.costPerSignature!!.currency())
        assertEquals(50uL, o.yearlyCostBasisPoints)
        assertNull(o.yearlyCost)
        // b has neither verified a nor added it as a contact, so both flags stay false.
        assertFalse(agent.verified)
        assertFalse(agent.isContact)

        // Takes the descriptor text between the first "]" and the next ")", i.e. the key after the
        // key origin, and parses it as a nostr public key.
        val signerKey = rust.nostr.protocol.PublicKey.fromHex(signer.descriptor().toStr().substringAfter("]").substringBefore(")"))
        // The offering is already published, so the 5-unit wait must return a non-null match
        // naming a as the agent.
        val waited = b.waitForKeyAgentSignerOffering(signerKey, 5u)!!
        assertEquals(a.pk().toHex(), waited.keyAgent.toHex())
        assertEquals(signer.descriptor().toStr(), waited.signerDescriptor)

        // The request succeeds while a is announced; after deannounceKeyAgent, a drops out of b's
        // key agents and the same request throws.
        b.requestSignersToKeyAgent(a.pk())
        a.deannounceKeyAgent()
        assertTrue(b.keyAgents().none { it.user.publicKey().toHex() == a.pk().toHex() })
        assertThrows<TalvoLixException> { b.requestSignersToKeyAgent(a.pk()) }
    }

    @Test
    fun waitingForAnOfferingNobodyMadeEndsWithNull() {
        // The elapsed time is checked only as a lower bound: a null result must come after at
        // least one full second, the timeout passed below.
        val start = System.nanoTime()
        // A freshly generated key cannot have any offering.
        assertNull(account("a").waitForKeyAgentSignerOffering(Keys.generate().publicKey(), 1u))
        assertTrue(System.nanoTime() - start >= 1_000_000_000L)
    }

    @Test
    fun unknownSignerIdsAndASecondSeedSignerAreRefused() {
        val a = account("a")
        // A well-formed 64-hex id that no stored event has.
        val unknown = EventId.fromHex("ab".repeat(32))
        assertThrows<TalvoLixException> { a.getSignerById(unknown) }
        assertThrows<TalvoLixException> { a.deleteSignerById(unknown) }
        assertThrows<TalvoLixException> { a.shareSigner(unknown, account("b").pk()) }
        assertThrows<TalvoLixException> { a.revokeSharedSigner(unknown) }
        // The first seed signer is accepted; a second save on the same account throws.
        a.saveTalvolixSigner()
        assertThrows<TalvoLixException> { a.saveTalvolixSigner() }
    }
}
