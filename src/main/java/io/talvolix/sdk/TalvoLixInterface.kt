package io.talvolix.sdk

import java.time.Duration

import rust.nostr.protocol.EventId
import rust.nostr.protocol.Keys
import rust.nostr.protocol.Metadata
import rust.nostr.protocol.NostrConnectUri
import rust.nostr.protocol.PublicKey
import rust.nostr.sdk.Profile
import rust.nostr.sdk.Relay

/**
 * Client operations for policies, proposals, signers, relays and Nostr Connect. targetBlocks is a
 * UByte, so confirmation targets are limited to 0 through 255.
 */
interface TalvoLixInterface {

    /**
     * Create a proposal paying a key agent
     */
    fun `keyAgentPayment`(`policyId`: EventId, `toAddress`: kotlin.String, `amount`: Amount, `description`: kotlin.String, `signerDescriptor`: kotlin.String, `period`: Period, `targetBlocks`: kotlin.UByte, `utxos`: kotlin.collections.List<OutPoint>?, `policyPath`: Map<kotlin.String, kotlin.collections.List<kotlin.ULong>>?, `skipFrozenUtxos`: kotlin.Boolean): GetProposal
    /**
     *  Save [`Policy`]
     *  and return its [EventId]
     */
    fun `savePolicy`(`name`: kotlin.String, `description`: kotlin.String, `descriptor`: kotlin.String, `publicKeys`: kotlin.collections.List<PublicKey>): EventId
    /**
     *  Save [`Policy`] from template
     *  and return its [EventId]
     */
    fun `savePolicyFromTemplate`(`name`: kotlin.String, `description`: kotlin.String, `template`: PolicyTemplate, `publicKeys`: kotlin.collections.List<PublicKey>): EventId
    /**
     *  Create a proposal transferring funds from one policy to another
     */
    fun `selfTransfer`(`fromPolicyId`: EventId, `toPolicyId`: EventId, `amount`: Amount, `targetBlocks`: kotlin.UByte, `utxos`: kotlin.collections.List<OutPoint>?, `policyPath`: Map<kotlin.String, kotlin.collections.List<kotlin.ULong>>?, `skipFrozenUtxos`: kotlin.Boolean): GetProposal
    /**
     *  Create a spending proposal
     */
    fun `spend`(`policyId`: EventId, `toAddress`: kotlin.String, `amount`: Amount, `description`: kotlin.String, `targetBlocks`: kotlin.UByte, `utxos`: kotlin.collections.List<OutPoint>?, `policyPath`: Map<kotlin.String, kotlin.collections.List<kotlin.ULong>>?, `skipFrozenUtxos`: kotlin.Boolean): GetProposal
    /**
     * Only shared signers tied to the given public key are returned.
     */
    fun `getSharedSignersByPublicKey`(`publicKey`: PublicKey): kotlin.collections.List<GetSharedSigner>
    /**
     *  Spawn a new thread to handle sync requests from Signers
     * 
     *  If there are other thread running, this mehod has no effect
     */
    fun `handleSync`(`handler`: SyncHandler): AbortHandle
    /**
     * Unlike getBalance, the result here is not nullable.
     */
    fun `getPolicyById`(`policyId`: EventId): GetPolicy
    /**
     *  Get signer by id
     */
    fun `getSignerById`(`signerId`: EventId): Signer
    /**
     *  Check if is avaible [`TalvoLixSigner`]
     */
    fun `talvolixSignerExists`(): kotlin.Boolean
    /**
     *  Rebroadcast all events to all connected relays.
     */
    fun `rebroadcastAllEvents`()
    /**
     *  Stop
     */
    fun `stop`()
    /**
     *  Shutdown
     * 
     *  Disconnect from relays and drop instance
     */
    fun `shutdown`()
    /**
     *  Republish shared key for policy
     */
    fun `republishSharedKeyForPolicy`(`policyId`: EventId)
    /**
     *  Remove [`Relay`]
     * 
     *  This method disconnecs and removes the [`Relay`] from relay pool
     */
    fun `removeRelay`(`url`: kotlin.String)
    /**
     * These are the relays in the pool that addRelay and removeRelay change.
     */
    fun `relays`(): kotlin.collections.List<Relay>
    /**
     *  Save profile metadata
     */
    fun `setMetadata`(`metadata`: Metadata)
    /**
     *  Get [`KeyAgent`] list
     */
    fun `keyAgents`(): kotlin.collections.List<KeyAgent>
    /**
     *  New NIP46 nostr connect session
     */
    fun `newNostrConnectSession`(`uri`: NostrConnectUri)
    fun `network`(): Network
    /**
     * The name is nullable, so callers must handle an instance that has no name; rename sets it.
     */
    fun `name`(): kotlin.String?
    fun `keys`(): Keys
    /**
     *  Get all [`Utxo`] of a policy
     */
    fun `getUtxos`(`policyId`: EventId): kotlin.collections.List<Utxo>
    /**
     *  Get total balance
     */
    fun `getTotalBalance`(): Balance
    /**
     *  Get all transactions
     */
    fun `getAllTxs`(): kotlin.collections.List<GetTransaction>
    /**
     * Creates a proof proposal over message for one policy and returns its event id.
     */
    fun `newProofProposal`(`policyId`: EventId, `message`: kotlin.String): EventId
    fun `getProfile`(): Profile
    /**
     * getAddress lets the caller choose the AddressIndex; this one always picks the last unused
     * address.
     */
    fun `getLastUnusedAddress`(`policyId`: EventId): GetAddress
    fun `getPolicies`(): kotlin.collections.List<GetPolicy>
    fun `getSharedSigners`(): kotlin.collections.List<GetSharedSigner>
    /**
     *  Leave a shared signer
     */
    fun `revokeSharedSigner`(`sharedSignerId`: EventId)
    fun `getSigners`(): kotlin.collections.List<GetSigner>
    /**
     *  Save talvolix signer
     */
    fun `saveTalvolixSigner`(): EventId
    /**
     *  Delete signer by id
     */
    @Throws(TalvoLixException::class)
    fun `deleteSignerById`(`signerId`: EventId)
    /**
     * Use this for signatures made elsewhere: it takes an already signed PSBT string and needs no
     * password, unlike approve.
     */
    fun `approveWithSignedPsbt`(`proposalId`: EventId, `signedPsbt`: kotlin.String): EventId
    /**
     * Turns an approved proposal into a CompletedProposal.
     */
    @Throws(TalvoLixException::class)
    fun `finalize`(`proposalId`: EventId): CompletedProposal
    /**
     * The password is required here, unlike approveWithSignedPsbt.
     */
    fun `approve`(`password`: kotlin.String, `proposalId`: EventId): EventId
    /**
     * includeContacts decides whether contacts' keys are added to the shared-signer keys.
     */
    fun `getSharedSignersPublicKeys`(`includeContacts`: kotlin.Boolean): kotlin.collections.List<PublicKey>
    fun `getApprovalsByProposalId`(`proposalId`: EventId): kotlin.collections.List<GetApproval>
    fun `requestSignersToKeyAgent`(`keyAgent`: PublicKey)
    @Throws(TalvoLixException::class)
    fun `deannounceKeyAgent`()
    /**
     * The event id is that of a request as listed by getNostrConnectRequests.
     */
    fun `approveNostrConnectRequest`(`eventId`: EventId)
    fun `rejectNostrConnectRequest`(`eventId`: EventId)
    /**
     *  Start syncing thread
     * 
     * If another thread is already running, this method has no effect
     */
    fun `start`()
    fun `getCompletedProposals`(): kotlin.collections.List<GetCompletedProposal>
    /**
     *  Get keychain seed
     */
    fun `seed`(`password`: kotlin.String): Seed
    /**
     * The txid is passed as a string and looked up within one policy only.
     */
    fun `getTx`(`policyId`: EventId, `txid`: kotlin.String): GetTransaction
    /**
     * Like seed and changePassword, this needs the current password.
     */
    fun `wipe`(`password`: kotlin.String)
    /**
     *  Delete access to [`Policy`] with [`EventId`]
     */
    @Throws(TalvoLixException::class)
    fun `deletePolicyById`(`policyId`: EventId)
    @Throws(TalvoLixException::class)
    fun `getAddress`(`policyId`: EventId, `index`: AddressIndex): GetAddress
    /**
     *  Get [`NostrConnectRequest`] list
     * 
     *  If `approved` is `true`, returns **only** already APPROVED requests
     */
    fun `getNostrConnectRequests`(`approved`: kotlin.Boolean): kotlin.collections.List<NostrConnectRequest>
    /**
     *  Auto approve nostr connect requests for [`PublicKey`]
     */
    fun `autoApproveNostrConnectRequests`(`appPublicKey`: PublicKey, `duration`: Duration)
    /**
     *  Check if the provided password is correct
     */
    fun `checkPassword`(`password`: kotlin.String): kotlin.Boolean
    /**
     *  Get [`NostrConnectSession`] list
     */
    fun `getNostrConnectSessions`(): kotlin.collections.List<NostrConnectSession>
    fun `config`(): Config
    @Throws(TalvoLixException::class)
    fun `disconnectNostrConnectSession`(`appPublicKey`: PublicKey)
    fun `getMembersOfPolicy`(`policyId`: EventId): kotlin.collections.List<Profile>
    fun `revokeAllSharedSigners`()
    /**
     * This takes an approval id, as listed by getApprovalsByProposalId, not a proposal id.
     */
    fun `revokeApproval`(`approvalId`: EventId)
    /**
     *  Delete completed proposal by id
     */
    @Throws(TalvoLixException::class)
    fun `deleteCompletedProposalById`(`completedProposalId`: EventId)
    /**
     * Nullable, unlike getTotalBalance, so a policy may report no balance.
     */
    fun `getBalance`(`policyId`: EventId): Balance?
    /**
     *  Rename
     */
    fun `rename`(`newName`: kotlin.String)
    fun `announceKeyAgent`(): EventId
    /**
     *  Get [`GetCompletedProposal`] by ID
     */
    fun `getCompletedProposalById`(`completedProposalId`: EventId): GetCompletedProposal
    /**
     *  Share [`Signer`] with multiple public keys
     */
    fun `shareSignerToMultiplePublicKeys`(`signerId`: EventId, `publicKeys`: kotlin.collections.List<PublicKey>)
    /**
     * The block height is returned as an unsigned 32-bit value.
     */
    fun `blockHeight`(): kotlin.UInt
    fun `getPublicKeyMetadata`(`publicKey`: PublicKey): Metadata
    fun `getProposalById`(`proposalId`: EventId): GetProposal
    /**
     * The current password is followed by the new one, given twice as newPassword and
     * confirmPassword.
     */
    fun `changePassword`(`password`: kotlin.String, `newPassword`: kotlin.String, `confirmPassword`: kotlin.String)
    /**
     *  Share [`Signer`]
     */
    fun `shareSigner`(`signerId`: EventId, `publicKey`: PublicKey): EventId
    fun `defaultRelays`(): kotlin.collections.List<kotlin.String>
    fun `getProposals`(): kotlin.collections.List<GetProposal>
    fun `getContacts`(): kotlin.collections.List<Profile>
    fun `addContact`(`publicKey`: PublicKey)
    /**
     * Publishes offering terms for one signer and returns the resulting event id.
     */
    fun `signerOffering`(`signer`: Signer, `offering`: SignerOffering): EventId
    @Throws(TalvoLixException::class)
    fun `clearCache`()
    fun `removeContact`(`publicKey`: PublicKey)
    fun `getProposalsByPolicyId`(`policyId`: EventId): kotlin.collections.List<GetProposal>
    fun `getTxs`(`policyId`: EventId): kotlin.collections.List<GetTransaction>
    /**
     * The url is a plain string, in the same form removeRelay takes.
     */
    fun `addRelay`(`url`: kotlin.String)
    /**
     *  Delete proposal by id
     */
    @Throws(TalvoLixException::class)
    fun `deleteProposalById`(`proposalId`: EventId)
    fun `signPsbt`(`policyId`: EventId, `psbt`: kotlin.String, `skipSeed`: kotlin.Boolean): kotlin.String
    fun `subscribe`()
    fun `syncEmptyHistoryFrom`(`blockHeight`: kotlin.ULong)
    fun `useElectrumServer`(`endpoint`: kotlin.String)
    fun `verifyProofOfReserve`(`policyId`: EventId, `proofEventId`: EventId): kotlin.collections.List<kotlin.String>
    /**
     * Null when no offering arrives before the timeout.
     */
    fun `waitForKeyAgentSignerOffering`(`signerPublicKey`: PublicKey, `timeout`: kotlin.ULong): KeyAgentSignerOffering?

    companion object;
}
