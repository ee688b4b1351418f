package io.talvolix.sdk

import java.io.File
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Keys

class WalletTest {
    @TempDir
    lateinit var dir: Path

    /**
     * Set by policy(); each test must call policy() before using a or chain.
     */
    private lateinit var a: TalvoLix
    private lateinit var chain: File

    /** An account whose chain file is `chain.json`, and a policy of its. */
    private fun policy(): EventId {
        a = TalvoLix.generate(dir.toString(), "a", "pw", "pw", WordCount.W12, null, Network.REGTEST)
        chain = dir.resolve("chain.json").toFile()
        a.config().setElectrumEndpoint("file://$chain")
        // Arguments: name, empty description, a taproot descriptor over a freshly generated key,
        // and the account's own key as the policy's only public key.
        return a.savePolicy("Wallet", "", "tr(${Keys.generate().publicKey().toHex()})", listOf(a.keys().publicKey()))
    }

    /**
     * Peek reads the address at index i without advancing the index that New uses.
     */
    private fun address(id: EventId, i: Int) = a.getAddress(id, AddressIndex.Peek(i.toUInt())).address()

    /**
     * For example, txid(1) is "01" repeated 32 times, a 64-character hex id.
     */
    private fun txid(n: Int) = "%02x".format(n).repeat(32)

    /**
     * Same order as the six-element expected lists: confirmed, trusted pending, untrusted pending,
     * immature, spendable, total.
     */
    private fun Balance.figures() = listOf(confirmed(), trustedPending(), untrustedPending(), immature(), spendable(), total())

    @Test
    fun theChainFileGivesBalanceTransactionsUtxosAndAddresses() {
        val id = policy()
        val addr = (0..3).map { address(id, it) }
        assertTrue(addr[0].startsWith("bcrt1"))
        // With no history yet, the last unused address is index 0.
        assertEquals(addr[0], a.getLastUnusedAddress(id).address())
        val (fund, paid, pending) = listOf(txid(1), txid(2), txid(3))
        chain.writeText(
            """[{"txid":"$fund","inputs":[],"outputs":[{"address":"elsewhere","value":5000}],"height":100,"time":1699999000},
            {"txid":"$paid","inputs":[{"txid":"$fund","vout":0}],"outputs":[{"address":"${addr[0]}","value":1000},{"address":"elsewhere","value":3800}],"height":101,"time":1700000000},
            {"txid":"$pending","inputs":[],"outputs":[{"address":"${addr[1]}","value":2000}]}]""",
        )
        // Worked figures: fund pays only "elsewhere". paid is confirmed and gives addr[0] 1000, so
        // confirmed is 1000. pending has no height and no inputs of ours, so its 2000 to addr[1]
        // is untrusted pending. Spendable is 1000 and total is 1000 + 2000 = 3000.
        assertEquals(listOf(1000uL, 0uL, 2000uL, 0uL, 1000uL, 3000uL), a.getBalance(id)!!.figures())
        assertEquals(3000uL, a.getTotalBalance().total())

        val txs = a.getTxs(id)
        // The unconfirmed pending comes before the confirmed paid; fund is absent because none of
        // its outputs is ours.
        assertEquals(listOf(pending, paid), txs.map { it.tx().txid() })
        assertNull(txs[0].tx().confirmationTime())
        assertEquals(txs.map { it.tx().txid() }, a.getAllTxs().map { it.tx().txid() })
        val details = a.getTx(id, paid).tx()
        val time = details.confirmationTime()!!
        assertEquals(listOf(101uL, 1700000000uL), listOf(time.height().toULong(), time.timestamp().asSecs()))
        // Fee 200 = fund's 5000 input minus outputs 1000 + 3800; sent is 0 because the spent
        // output belonged to "elsewhere".
        assertEquals(listOf(1000uL, 0uL, 200uL), listOf(details.received(), details.sent(), details.fee()))
        assertEquals(listOf(1000uL, 3800uL), details.transaction().outputs().map { it.value() })
        assertEquals(addr[0], details.transaction().outputs()[0].address(Network.REGTEST))
        assertEquals(fund, details.transaction().inputs().single().previousOutput().txid())

        val utxos = a.getUtxos(id)
        assertEquals(listOf("$paid:0" to 1000uL, "$pending:0" to 2000uL), utxos.map { "${it.outpoint().txid()}:${it.outpoint().vout()}" to it.value() })

        // Once addr[0] and addr[1] have received funds, the last unused address is addr[2]; New
        // returns addr[2] and then addr[3].
        assertEquals(addr[2], a.getLastUnusedAddress(id).address())
        assertEquals(addr[2], a.getAddress(id, AddressIndex.New).address())
        assertEquals(addr[3], a.getAddress(id, AddressIndex.New).address())

        assertNull(a.getPolicyById(id).lastSync())
        // Before this call the policy has no last sync; afterwards the listed policy has a sync
        // time and the 3000 total.
        a.syncEmptyHistoryFrom(0u)
        val synced = a.getPolicies().single()
        assertNotNull(synced.lastSync())
        assertEquals(3000uL, synced.balance().total())
    }

    @Test
    fun anUnconfirmedSpendOfThePolicyLeavesTrustedChange() {
        val id = policy()
        val (paid, spend) = listOf(txid(4), txid(5))
        chain.writeText(
            """[{"txid":"$paid","inputs":[],"outputs":[{"address":"${address(id, 0)}","value":1000}],"height":7,"time":1700000000},
            {"txid":"$spend","inputs":[{"txid":"$paid","vout":0}],"outputs":[{"address":"elsewhere","value":600},{"address":"${address(id, 1)}","value":300}],"height":null}]""",
        )
        // Worked figures: paid's 1000 is spent by the unconfirmed spend. That spend's 300 change
        // to addr[1] comes from our own input, so it counts as trusted pending 300. Confirmed
        // drops to 0, and spendable and total are 300.
        assertEquals(listOf(0uL, 300uL, 0uL, 0uL, 300uL, 300uL), a.getBalance(id)!!.figures())
        // paid:0 is spent, so only the change output spend:1 remains unspent.
        assertEquals(listOf("$spend:1"), a.getUtxos(id).map { "${it.outpoint().txid()}:${it.outpoint().vout()}" })
        val sent = a.getTx(id, spend).tx()
        // sent 1000 (our input), received 300 (change), total 300 − 1000 = −700, fee 1000 − (600 +
        // 300) = 100.
        assertEquals(listOf(1000uL, 300uL, -700L, 100uL), listOf(sent.sent(), sent.received(), sent.total(), sent.fee()))
    }

    @Test
    fun unknownPoliciesTransactionsAndUnreadableChainsAreRefused() {
        val id = policy()
        val unknown = EventId.fromHex("00".repeat(32))
        // For an unknown policy getBalance returns null, while the calls below throw.
        assertNull(a.getBalance(unknown))
        assertThrows<TalvoLixException> { a.getTxs(unknown) }
        assertThrows<TalvoLixException> { a.getUtxos(unknown) }
        assertThrows<TalvoLixException> { a.getAddress(unknown, AddressIndex.New) }
        assertThrows<TalvoLixException> { a.getLastUnusedAddress(unknown) }
        // txid(9) does not appear in the chain file.
        assertThrows<TalvoLixException> { a.getTx(id, txid(9)) }
        // A JSON object instead of a list of transactions makes reading the chain fail.
        chain.writeText("""{"not":"a list"}""")
        assertThrows<TalvoLixException> { a.getUtxos(id) }
    }
}
