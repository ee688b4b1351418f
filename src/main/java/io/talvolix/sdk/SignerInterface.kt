package io.talvolix.sdk

interface SignerInterface {
    
    /**
     * descriptor is the only member declared to throw TalvoLixException.
     */
    @Throws(TalvoLixException::class)
    fun `descriptor`(): Descriptor
    
    @Throws()
    fun `display`(): kotlin.String
    
    @Throws()
    fun `fingerprint`(): kotlin.String
    
    @Throws()
    fun `name`(): kotlin.String
    
    @Throws()
    fun `signerType`(): SignerType
    
    companion object
}
