package io.talvolix.sdk

/**
 * The kind of signer; each constant notes how its key material is held.
 */
enum class SignerType {
    /**
     * Traditional Signer BIP39 seed phrase
     */
    SEED,
    /**
     * Hardware Signer
     */
    HARDWARE,
    /**
     * Air-gapped Signer
     */
    AIR_GAP;

    companion object
}
