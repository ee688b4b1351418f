/*
 * Declares the contract Config implements for reading, changing and saving endpoint settings.
 */
package io.talvolix.sdk

public interface ConfigInterface {
    
    fun `blockExplorer`(): String
    
    fun `electrumEndpoint`(): String
    
    fun `save`()
    
    fun `setBlockExplorer`(`url`: String)
    
    fun `setElectrumEndpoint`(`endpoint`: String)
    
    companion object
}
