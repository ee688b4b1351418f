/*
 * Represents three proposal kinds as one sealed type; every variant holds a descriptor and a PSBT
 * string, and destroy passes each variant's fields to Disposable.destroy.
 */
package io.talvolix.sdk

sealed class Proposal: Disposable {
    
    data class Spending(
        val descriptor: String, 
        val toAddress: String, 
        val amount: ULong, 
        val description: String, 
        val psbt: String) : Proposal() {
        companion object
    }
    
    /**
     * Holds a signer descriptor and a period where Spending holds a destination address.
     */
    data class KeyAgentPayment(
        val descriptor: String, 
        val signerDescriptor: String, 
        val amount: ULong, 
        val description: String, 
        val period: Period, 
        val psbt: String) : Proposal() {
        companion object
    }
    
    data class ProofOfReserve(
        val descriptor: String, 
        val message: String, 
        val psbt: String) : Proposal() {
        companion object
    }
    companion object;
    
    override fun destroy() {
        // Using when as an expression, closed by .let { }, makes the compiler demand a branch for
        // every subclass.
        when(this) {
            is Spending -> Disposable.destroy(
                descriptor,
                toAddress,
                amount,
                description,
                psbt
            )
            is KeyAgentPayment -> Disposable.destroy(
                descriptor,
                signerDescriptor,
                amount,
                description,
                period,
                psbt
            )
            is ProofOfReserve -> Disposable.destroy(
                descriptor,
                message,
                psbt
            )
        }.let { }
    }
}
