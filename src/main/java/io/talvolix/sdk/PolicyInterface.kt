/*
 * Declares the policy queries that Policy implements over native calls. Methods marked @Throws
 * expose TalvoLixException as a checked exception in their JVM signatures, while the others
 * declare none.
 */
package io.talvolix.sdk

interface PolicyInterface {
    
    fun `description`(): String
    
    fun `descriptor`(): String
    
    @Throws(TalvoLixException::class)
    fun `getPolicyPathFromSigner`(`signer`: Signer): PolicyPathSelector?
    
    @Throws(TalvoLixException::class)
    fun `getPolicyPathsFromSigners`(`signers`: List<Signer>): PolicyPath
    
    fun `hasTimelock`(): Boolean
    
    fun `name`(): String
    
    @Throws(TalvoLixException::class)
    fun `satisfiableItem`(): String
    
    @Throws(TalvoLixException::class)
    fun `searchUsedSigners`(`signers`: List<Signer>): List<Signer>
    
    @Throws(TalvoLixException::class)
    fun `selectableConditions`(): Map<String, List<String>>?
    
    @Throws(TalvoLixException::class)
    fun `templateMatch`(): PolicyTemplateType?
    
    companion object
}
