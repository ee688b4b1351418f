package rust.nostr.protocol

/**
 * Implemented by Tag: the tag as a TagEnum, as its list of strings, and its kind.
 */
interface TagInterface {
    
    fun `asEnum`(): TagEnum
    
    fun `asVec`(): List<kotlin.String>
    
    fun `kind`(): TagKind
    
    companion object
}
