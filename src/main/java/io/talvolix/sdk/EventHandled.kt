package io.talvolix.sdk

import rust.nostr.protocol.EventId
import rust.nostr.protocol.PublicKey

/**
 * The kind of Nostr event that sync has just handled, with the id it concerns where there is one.
 * Inside this class, Policy, Signer, Metadata and the other variant names stand for the variants,
 * not for the top-level types of the same name.
 */
sealed class EventHandled: Disposable {
    
    data class SharedKey(
        val `eventId`: EventId) : EventHandled() {
        companion object
    }
    
    data class Policy(
        val `policyId`: EventId) : EventHandled() {
        companion object
    }
    
    data class Proposal(
        val `proposalId`: EventId) : EventHandled() {
        companion object
    }
    
    /**
     * The field is the id of the proposal that was approved.
     */
    data class Approval(
        val `proposalId`: EventId) : EventHandled() {
        companion object
    }
    
    data class CompletedProposal(
        val `completedProposalId`: EventId) : EventHandled() {
        companion object
    }
    
    data class Signer(
        val `signerId`: EventId) : EventHandled() {
        companion object
    }
    
    data class MySharedSigner(
        val `mySharedSignerId`: EventId) : EventHandled() {
        companion object
    }
    
    data class SharedSigner(
        val `sharedSignerId`: EventId) : EventHandled() {
        companion object
    }
    
    object Contacts : EventHandled()
    
    data class Metadata(
        val `publicKey`: PublicKey) : EventHandled() {
        companion object
    }
    
    data class NostrConnectRequest(
        val `requestId`: EventId) : EventHandled() {
        companion object
    }
    
    object Label : EventHandled()
    
    object EventDeletion : EventHandled()
    
    object RelayList : EventHandled()
    
    object KeyAgentSignerOffering : EventHandled()
    
    object VerifiedKeyAgents : EventHandled()
    
    override fun destroy() {
        when(this) {
            is SharedKey -> Disposable.destroy(this.`eventId`)
            is Policy -> Disposable.destroy(this.`policyId`)
            is Proposal -> Disposable.destroy(this.`proposalId`)
            is Approval -> Disposable.destroy(this.`proposalId`)
            is CompletedProposal -> Disposable.destroy(this.`completedProposalId`)
            is Signer -> Disposable.destroy(this.`signerId`)
            is MySharedSigner -> Disposable.destroy(this.`mySharedSignerId`)
            is SharedSigner -> Disposable.destroy(this.`sharedSignerId`)
            is Contacts -> {}
            is Metadata -> Disposable.destroy(this.`publicKey`)
            is NostrConnectRequest -> Disposable.destroy(this.`requestId`)
            is Label -> {}
            is EventDeletion -> {}
            is RelayList -> {}
            is KeyAgentSignerOffering -> {}
            is VerifiedKeyAgents -> {}
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    companion object
}
