/*
 * Declares the nullable read accessors of a relay information document, implemented by
 * RelayInformationDocument.
 */
package rust.nostr.protocol

public interface RelayInformationDocumentInterface {
    
    fun `contact`(): String?
    
    fun `description`(): String?
    
    fun `name`(): String?
    
    fun `pubkey`(): String?
    
    fun `software`(): String?
    
    fun `supportedNips`(): List<UShort>?
    
    fun `version`(): String?
    
    companion object
}
