package io.talvolix.sdk

interface SharedSignerInterface {
    
    /**
     * Only descriptor declares TalvoLixException; fingerprint declares none.
     */
    @Throws(TalvoLixException::class)
    fun `descriptor`(): Descriptor
    
    @Throws()
    fun `fingerprint`(): kotlin.String
    
    companion object
}
