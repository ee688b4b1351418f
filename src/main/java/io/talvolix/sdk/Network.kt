package io.talvolix.sdk

/**
 * The Bitcoin network a keychain, an offering or an address belongs to.
 */
enum class Network {
    
    /**
     * Bitcoin mainnet
     */
    BITCOIN,
    /**
     * Bitcoin testnet
     */
    TESTNET,
    /**
     * Bitcoin signet
     */
    SIGNET,
    /**
     * Bitcoin regtest
     */
    REGTEST;

    companion object
}
