/*
 * Declares no members, so only its companion object is available for extensions.
 */
package io.talvolix.sdk

/**
 * Policy Template
 */
interface PolicyTemplateInterface {
    
    
    companion object
}
