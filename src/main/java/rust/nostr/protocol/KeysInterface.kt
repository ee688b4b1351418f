package rust.nostr.protocol

/**
 * Implemented by Keys. secretKey throws NostrException when the keys hold only a public key.
 */
interface KeysInterface {
    
    fun `publicKey`(): PublicKey
    
    fun `secretKey`(): SecretKey
    
    fun `signSchnorr`(`message`: ByteArray): String
    
    companion object
}
