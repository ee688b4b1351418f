import io.talvolix.sdk.Network
import io.talvolix.sdk.TalvoLix
import io.talvolix.sdk.WordCount
import io.talvolix.sdk.getKeychainsList
import java.nio.file.Files

// Makes a vault keychain in a temporary folder, lists the keychains there, then opens the vault.
fun main() {
    val basePath = Files.createTempDirectory("talvolix").toString()
    TalvoLix.generate(basePath, "my-vault", "secret", "secret", WordCount.W12, null, Network.TESTNET).destroy()
    println("keychains: ${getKeychainsList(basePath, Network.TESTNET)}")

    val vault = TalvoLix.open(basePath, "my-vault", "secret", Network.TESTNET)
    println("name: ${vault.name()}")
    println("network: ${vault.network()}")
    println("public key: ${vault.keys().publicKey().toBech32()}")
    vault.destroy()
}
