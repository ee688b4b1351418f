/*
 * Declares the profile fields Metadata implements. Each getter returns String? and may return
 * null. Each setter returns a Metadata, so calls can be chained.
 */
package rust.nostr.protocol

/**
 * Implemented by Metadata. Each setter returns a Metadata, which allows chained calls.
 */
interface MetadataInterface {
    
    /**
     * Serializes the current fields to JSON text.
     */
    fun `asJson`(): String
    
    fun `getAbout`(): String?
    
    fun `getBanner`(): String?
    
    fun `getCustomField`(`key`: String): String?
    
    fun `getDisplayName`(): String?
    
    fun `getLud06`(): String?
    
    fun `getLud16`(): String?
    
    fun `getName`(): String?
    
    fun `getNip05`(): String?
    
    fun `getPicture`(): String?
    
    fun `getWebsite`(): String?
    
    fun `setAbout`(`about`: String): Metadata
    
    fun `setBanner`(`banner`: String): Metadata
    
    /**
     * Stores a value under any key. getCustomField reads it back by the same key.
     */
    fun `setCustomField`(`key`: String, `value`: String): Metadata
    
    fun `setDisplayName`(`displayName`: String): Metadata
    
    fun `setLud06`(`lud06`: String): Metadata
    
    fun `setLud16`(`lud16`: String): Metadata
    
    fun `setName`(`name`: String): Metadata
    
    fun `setNip05`(`nip05`: String): Metadata
    
    fun `setPicture`(`picture`: String): Metadata
    
    fun `setWebsite`(`website`: String): Metadata
    
    companion object
}
