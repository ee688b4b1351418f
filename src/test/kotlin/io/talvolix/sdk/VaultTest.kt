/*
 * Tests the lifecycle of TalvoLix keychains: generating, restoring from a mnemonic, opening,
 * renaming, changing the password and wiping. Each step is checked against getKeychainsList for
 * the network. Keychains are listed per network under one base path, so one made on testnet is
 * absent from the bitcoin list. The logger tests set up a desktop logger that writes a .log file
 * under the base path. They then check whether the name passed to a later generate call shows up
 * in that file.
 */
package io.talvolix.sdk

import java.io.File
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class VaultTest {
    // NIP-06 test vector: the mnemonic and the public key it gives.
    private val mnemonic = "leader monkey parrot ring guide accident before fence cannon height naive bean"
    private val pkHex = "17162c921dc4d2518f9a101db33695df1afb56ab82f5ff3e5da6eec3ca5cd917"

    @TempDir
    lateinit var dir: Path
    private val base get() = dir.toString()

    @Test
    fun generateListAndOpen() {
        // Positional arguments: base path, name, password, password confirmation, word count,
        // passphrase, network.
        val made = TalvoLix.generate(base, "alpha", "pw", "pw", WordCount.W24, null, Network.TESTNET)
        // seed() needs the password again; W24 gives a 24-word mnemonic.
        assertEquals(24, made.seed("pw").mnemonic().split(" ").size)
        assertEquals(listOf("alpha"), getKeychainsList(base, Network.TESTNET))
        assertEquals(listOf<String>(), getKeychainsList(base, Network.BITCOIN))
        val opened = TalvoLix.open(base, "alpha", "pw", Network.TESTNET)
        assertEquals("alpha", opened.name())
        assertEquals(Network.TESTNET, opened.network())
        // The opened vault matches the generated one by public key.
        assertEquals(made.keys().publicKey().toHex(), opened.keys().publicKey().toHex())
    }

    @Test
    fun restoredKeysFollowNip06() {
        val vault = TalvoLix.restore(base, "restored", "pw", "pw", mnemonic, null, Network.REGTEST)
        assertEquals(pkHex, vault.keys().publicKey().toHex())
        val seed = vault.seed("pw")
        assertEquals(mnemonic, seed.mnemonic())
        // Restoring without a passphrase leaves passphrase() null.
        assertEquals(null, seed.passphrase())
        val withPassphrase = TalvoLix.restore(base, "other", "pw", "pw", mnemonic, "extra", Network.REGTEST)
        // The same mnemonic with passphrase "extra" yields a different key than the vector.
        assertNotEquals(pkHex, withPassphrase.keys().publicKey().toHex())
        assertEquals("extra", withPassphrase.seed("pw").passphrase())
    }

    @Test
    fun passwordRenameAndWipe() {
        val vault = TalvoLix.generate(base, "v", "old", "old", WordCount.W12, null, Network.REGTEST)
        assertTrue(vault.checkPassword("old"))
        assertFalse(vault.checkPassword("new"))
        vault.changePassword("old", "new", "new")
        assertTrue(vault.checkPassword("new"))
        // After the change, the old password no longer opens the vault.
        assertThrows<TalvoLixException> { TalvoLix.open(base, "v", "old", Network.REGTEST) }
        vault.rename("w")
        assertEquals("w", vault.name())
        assertEquals(listOf("w"), getKeychainsList(base, Network.REGTEST))
        // Succeeds only if the rename and the new password both took effect; it has no assertion
        // beyond not throwing.
        TalvoLix.open(base, "w", "new", Network.REGTEST)
        vault.wipe("new")
        // wipe() with the right password removes the keychain from the network's list.
        assertEquals(listOf<String>(), getKeychainsList(base, Network.REGTEST))
    }

    @Test
    fun keychainRefusals() {
        val vault = TalvoLix.generate(base, "v", "pw", "pw", WordCount.W12, null, Network.REGTEST)
        TalvoLix.generate(base, "taken", "pw", "pw", WordCount.W12, null, Network.REGTEST)
        assertThrows<TalvoLixException> { TalvoLix.open(base, "v", "wrong", Network.REGTEST) }
        assertThrows<TalvoLixException> { TalvoLix.open(base, "unknown", "pw", Network.REGTEST) }
        // Password and confirmation differ.
        assertThrows<TalvoLixException> { TalvoLix.generate(base, "x", "pw", "other", WordCount.W12, null, Network.REGTEST) }
        // Name already used by an existing keychain.
        assertThrows<TalvoLixException> { TalvoLix.generate(base, "v", "pw", "pw", WordCount.W12, null, Network.REGTEST) }
        // Swapping the last word "bean" for "naive" gives a mnemonic that restore refuses.
        assertThrows<TalvoLixException> { TalvoLix.restore(base, "y", "pw", "pw", mnemonic.replace("bean", "naive"), null, Network.REGTEST) }
        assertThrows<TalvoLixException> { vault.seed("wrong") }
        assertThrows<TalvoLixException> { vault.changePassword("wrong", "a", "a") }
        // New password and its confirmation differ.
        assertThrows<TalvoLixException> { vault.changePassword("pw", "a", "b") }
        assertThrows<TalvoLixException> { vault.rename("taken") }
        assertThrows<TalvoLixException> { vault.wipe("wrong") }
        // None of the refusals removed or added a keychain; the list comes back as taken before v.
        assertEquals(listOf("taken", "v"), getKeychainsList(base, Network.REGTEST))
    }

    @Test
    fun desktopLoggerWritesUnderBasePath() {
        initDesktopLogger(base, Network.SIGNET)
        TalvoLix.generate(base, "logged", "pw", "pw", WordCount.W12, null, Network.SIGNET)
        // single() fails unless exactly one .log file exists anywhere under base.
        val log = File(base).walk().filter { it.isFile && it.name.endsWith(".log") }.single()
        assertTrue(log.readText().contains("logged"))
    }

    @Test
    fun mobileLoggerTakesOverFromTheLogFile() {
        initDesktopLogger(base, Network.SIGNET)
        // Once the mobile logger is set up, later log lines no longer reach the desktop log file.
        initMobileLogger()
        TalvoLix.generate(base, "on-stderr", "pw", "pw", WordCount.W12, null, Network.SIGNET)
        val log = File(base).walk().filter { it.isFile && it.name.endsWith(".log") }.single()
        assertFalse(log.readText().contains("on-stderr"))
    }

    @Test
    fun libraryVersion() {
        // Only checks that the version string is not empty.
        assertTrue(TalvoLixLibrary().gitHashVersion().isNotEmpty())
    }
}
