/*
 * Checks how policies are built, read and shared. Templates become taproot descriptors whose text
 * is compared exactly, and signers' keys choose policy paths. Saved policies reach their member
 * accounts, and bad input is refused with TalvoLixException. Keys come from Keys.generate, so each
 * run uses new keys, and every expected string is built from those same keys.
 */
package io.talvolix.sdk

import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Keys

class PolicyTest {
    @TempDir
    lateinit var dir: Path

    /** BIP-341's unspendable key: the internal key of the templates without a key path. */
    private val nums = "50929b74c1a04954b78b4b6035e97a5e078a5a0f28ec96d547bfee9ace803ac0"

    private fun account(name: String) =
        TalvoLix.generate(dir.toString(), name, "pw", "pw", WordCount.W12, null, Network.REGTEST)

    /**
     * A fresh random public key in hex, used bare inside tr(...) descriptors.
     */
    private fun key() = Keys.generate().publicKey().toHex()

    /**
     * Saves the account's own signer and reads it back through the id that the save returned.
     */
    private fun signer(t: TalvoLix) = t.getSignerById(t.saveTalvolixSigner())

    @Test
    fun templatesGiveTheDescriptorsTheirConditionsMake() {
        val a = account("a")
        val (k1, k2, k3) = listOf(key(), key(), key())
        val d = { k: String -> Descriptor.parse("tr($k)") }
        // 800000 is below 500000000 and so is a block height. The 1800000000 on the next line is
        // at or above that value and so is a Unix timestamp.
        val height = Locktime.absolute(AbsoluteLockTime.fromHeight(800000u))
        val time = Locktime.absolute(AbsoluteLockTime.fromTimestamp(1800000000u))
        val blocks = Locktime.relative(RelativeLockTime.fromBlocks(144u))
        // Each case pairs a template with the exact descriptor expected and the type that
        // templateMatch must report. In the first decaying case, thresh(3, three keys, two locks)
        // is met by three keys, by two keys and one lock, or by one key and both locks. Only the
        // recovery case uses k1 itself as the internal key, so k1 alone can spend by the key path.
        val cases = listOf(
            Triple(PolicyTemplate.multisig(2u, listOf(d(k1), d(k2))), "tr($nums,multi_a(2,$k1,$k2))", PolicyTemplateType.MULTISIG),
            Triple(PolicyTemplate.hold(d(k1), height), "tr($nums,and_v(v:pk($k1),after(800000)))", PolicyTemplateType.HOLD),
            Triple(
                PolicyTemplate.decaying(3u, listOf(d(k1), d(k2), d(k3)), DecayingTime.multiple(listOf(time, blocks))),
                "tr($nums,thresh(3,pk($k1),s:pk($k2),s:pk($k3),sln:after(1800000000),sln:older(144)))",
                PolicyTemplateType.DECAYING,
            ),
            Triple(
                PolicyTemplate.decaying(2u, listOf(d(k1), d(k2)), DecayingTime.single(height)),
                "tr($nums,thresh(2,pk($k1),s:pk($k2),sln:after(800000)))",
                PolicyTemplateType.DECAYING,
            ),
            Triple(
                PolicyTemplate.recovery(d(k1), RecoveryTemplate(1u, listOf(d(k2), d(k3)), blocks)),
                "tr($k1,and_v(v:multi_a(1,$k2,$k3),older(144)))",
                PolicyTemplateType.RECOVERY,
            ),
        )
        for ((template, descriptor, type) in cases) {
            val policy = a.getPolicyById(a.savePolicyFromTemplate("p", "d", template, listOf())).policy()
            assertEquals(descriptor, policy.descriptor())
            assertEquals(type, policy.templateMatch())
            // Every template here except multisig carries a timelock.
            assertEquals(type != PolicyTemplateType.MULTISIG, policy.hasTimelock())
        }
        // The bracketed key origin survives parse and toStr unchanged.
        val single = Descriptor.parse("tr([0a1b2c3d/86'/1'/784923']$k1)")
        assertEquals("tr([0a1b2c3d/86'/1'/784923']$k1)", single.toStr())
        // A plain single-key descriptor matches no template, so templateMatch is null.
        assertNull(a.getPolicyById(a.savePolicy("single", "", single.toStr(), listOf())).policy().templateMatch())
    }

    @Test
    fun policyPathsFollowTheSignersKeys() {
        val (a, b, c) = listOf(account("a"), account("b"), account("c"))
        val (sa, sb, sc) = listOf(signer(a), signer(b), signer(c))
        // b can join only through a 1-of-1 branch that waits 6 blocks.
        val recovery = RecoveryTemplate(1u, listOf(sb.descriptor()), Locktime.relative(RelativeLockTime.fromBlocks(6u)))
        val policy = a.getPolicyById(a.savePolicyFromTemplate("r", "", PolicyTemplate.recovery(sa.descriptor(), recovery), listOf())).policy()
        // The policy has one selectable node. Its label 0 is sa's key, and label 1 is the branch
        // needing both sb's key and the 6-block wait.
        val (root, labels) = policy.selectableConditions()!!.entries.single()
        assertEquals(listOf("key ${sa.fingerprint()}", "2 of 2 conditions"), labels)
        // Choosing branch 0 is enough on its own, so sa alone yields a Complete selector.
        val mine = PolicyPathSelector.Complete(mapOf(root to listOf(0uL)))
        assertEquals(mine, policy.getPolicyPathFromSigner(sa))
        // sc's key appears nowhere in the policy, so there is no path for it.
        assertNull(policy.getPolicyPathFromSigner(sc))
        // sc adds no path, so the two signers collapse to Single.
        assertEquals(PolicyPath.Single(mine), policy.getPolicyPathsFromSigners(listOf(sa, sc)))
        val both = policy.getPolicyPathsFromSigners(listOf(sa, sb)) as PolicyPath.Multiple
        // With sb, branch 1 is also open, and Multiple lists both paths in signer order.
        assertEquals(listOf(mine, PolicyPathSelector.Complete(mapOf(root to listOf(1uL)))), both.list.map { it.policyPath })
        // Only signers whose keys appear in the policy are returned, in input order, so sc is left
        // out.
        assertEquals(listOf(sa.fingerprint(), sb.fingerprint()), policy.searchUsedSigners(listOf(sa, sb, sc)).map { it.fingerprint() })
        // satisfiableItem is JSON text that contains the 6-block relative lock.
        assertTrue(policy.satisfiableItem().contains("\"type\":\"relative_timelock\",\"value\":6"))

        val decaying = PolicyTemplate.decaying(2u, listOf(sa.descriptor(), sb.descriptor()), DecayingTime.single(Locktime.relative(RelativeLockTime.fromBlocks(6u))))
        val decays = a.getPolicyById(a.savePolicyFromTemplate("d", "", decaying, listOf())).policy()
        val (id, items) = decays.selectableConditions()!!.entries.single()
        // In this 2-of-3 of two keys and one lock, sa's key fills item 0. One more of the
        // remaining items is still needed, so the selector is Partial.
        val partial = decays.getPolicyPathFromSigner(sa) as PolicyPathSelector.Partial
        assertEquals(mapOf(id to listOf(0uL)), partial.selectedPath)
        assertEquals(mapOf(id to items.drop(1)), partial.missingToSelect)
        val hold = PolicyTemplate.hold(sa.descriptor(), Locktime.absolute(AbsoluteLockTime.fromHeight(10u)))
        // A hold policy gives PolicyPath.None even for the signer whose key it holds.
        assertEquals(PolicyPath.None, a.getPolicyById(a.savePolicyFromTemplate("h", "", hold, listOf())).policy().getPolicyPathsFromSigners(listOf(sa)))
    }

    @Test
    fun aSavedPolicyReachesItsMembersUntilTheyDeleteIt() {
        val (a, b) = listOf(account("a"), account("b"))
        val members = listOf(a.keys().publicKey(), b.keys().publicKey())
        // The member list includes the creator, and b learns of the policy without any call of its
        // own.
        val id = a.savePolicy("Shared", "both of us", "tr(${key()})", members)
        val seen = b.getPolicies().single()
        assertEquals(id.toHex(), seen.policyId().toHex())
        assertEquals(listOf("Shared", "both of us"), listOf(seen.policy().name(), seen.policy().description()))
        assertEquals(members.map { it.toHex() }, b.getMembersOfPolicy(id).map { it.publicKey().toHex() })
        b.republishSharedKeyForPolicy(id)
        // Deleting on b removes only b's copy, and a still lists the policy afterwards.
        b.deletePolicyById(id)
        assertTrue(b.getPolicies().isEmpty())
        assertThrows<TalvoLixException> { b.getPolicyById(id) }
        assertEquals(id.toHex(), a.getPolicies().single().policyId().toHex())
    }

    @Test
    fun unreadableDescriptorsLocktimesAndUnknownPoliciesAreRefused() {
        val a = account("a")
        // parse refuses a wpkh descriptor.
        assertThrows<TalvoLixException> { Descriptor.parse("wpkh(${key()})") }
        assertThrows<TalvoLixException> { a.savePolicy("bad", "", "tr(${key()},pk(nothex))", listOf()) }
        // Threshold 2 over a single descriptor parses, but saving it throws.
        val tooMany = PolicyTemplate.multisig(2u, listOf(Descriptor.parse("tr(${key()})")))
        assertThrows<TalvoLixException> { a.savePolicyFromTemplate("bad", "", tooMany, listOf()) }
        // A height at 500000000 or more is refused, and a timestamp below that value is refused on
        // the next line.
        assertThrows<TalvoLixException> { AbsoluteLockTime.fromHeight(500000000u) }
        assertThrows<TalvoLixException> { AbsoluteLockTime.fromTimestamp(800000u) }
        val unknown = EventId.fromHex("00".repeat(32))
        // Every call by an id that no saved policy has throws rather than returning an empty
        // result.
        assertThrows<TalvoLixException> { a.getPolicyById(unknown) }
        assertThrows<TalvoLixException> { a.deletePolicyById(unknown) }
        assertThrows<TalvoLixException> { a.getMembersOfPolicy(unknown) }
        assertThrows<TalvoLixException> { a.republishSharedKeyForPolicy(unknown) }
        // None of the refused saves left a policy behind.
        assertTrue(a.getPolicies().isEmpty())
    }
}
