/*
 * Declares the single string-conversion method that Descriptor implements.
 */
package io.talvolix.sdk

public interface DescriptorInterface {
    
    fun `toStr`(): String
    
    companion object
}
