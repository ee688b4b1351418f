/*
 * Declares the five builders FileMetadata implements. Each returns a FileMetadata, so calls can be
 * chained.
 */
package rust.nostr.protocol

/**
 * Implemented by FileMetadata.
 */
interface FileMetadataInterface {
    
    fun `aes256Gcm`(`key`: String, `iv`: String): FileMetadata
    
    fun `blurhash`(`blurhash`: String): FileMetadata
    
    fun `dimensions`(`dim`: ImageDimensions): FileMetadata
    
    fun `magnet`(`magnet`: String): FileMetadata
    
    fun `size`(`size`: ULong): FileMetadata
    
    companion object
}
