package io.talvolix.sdk

/**
 * Word count for `BIP39` mnemonic
 */

enum class WordCount {
    
    /**
     * 12 words
     */
    W12,
    /**
     * 18 words
     */
    W18,
    /**
     * 24 words
     */
    W24;
    /**
     * An empty companion object lets extension functions attach to WordCount itself.
     */
    companion object
}
