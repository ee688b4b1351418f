package io.talvolix.sdk

/**
 * One entry per PolicyTemplate factory; the entries are plain constants and hold no native
 * resources.
 */
enum class PolicyTemplateType {
    /**
     * M of N multi-signature policy
     */
    MULTISIG,
    /**
     * Recovery policy
     * 
     * One "my primary signer" and N "recovery signers"
     */
    RECOVERY,
    /**
     * Hold Coins policy
     * 
     * 1 key + timelock
     */
    HOLD,
    /**
     * Decaying M of N policy
     * 
     * Timelocked thresholds: starting from N, decreasing over time to M (`M` <= `N`)
     * 
     * Multiple thresholds can be provided: 1 decrement for each decay period.
     */
    DECAYING;

    companion object
    
}
