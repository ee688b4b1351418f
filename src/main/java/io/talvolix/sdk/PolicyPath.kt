package io.talvolix.sdk

/**
 * None holds nothing to release; Single and Multiple pass their payload to Disposable.destroy.
 */
sealed class PolicyPath: Disposable {

    /**
     * Disable signing policy and so their conditions/timelocks (eg. if all signers are selected manually)
     * 
     * Use this value for policies with no conditions/timelocks
     */
    object None : PolicyPath()

    /**
     * Use a single policy and disable all others (except them that not have an explicit condition)
     */
    data class Single(val pp: PolicyPathSelector) : PolicyPath()

    /**
     * Select a policy path for each signer
     */
    data class Multiple(val list: List<PolicyPathSigner>) : PolicyPath()

    /**
     * Every variant must be handled here, so a new variant needs its own release branch.
     */
    override fun destroy() {
        when (this) {
            is None -> {}
            is Single -> Disposable.destroy(this.pp)
            is Multiple -> Disposable.destroy(this.list)
        }
    }

    

    companion object
}
