/*
 * Declares the two read-only ULong accessors that ImageDimensions implements.
 */
package rust.nostr.protocol

/**
 * Implemented by ImageDimensions.
 */
interface ImageDimensionsInterface {
    
    fun `height`(): ULong
    
    fun `width`(): ULong
    
    companion object
}
