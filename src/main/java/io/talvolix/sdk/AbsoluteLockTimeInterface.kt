/*
 * Interface for AbsoluteLockTime that declares no methods of its own.
 */
package io.talvolix.sdk

interface AbsoluteLockTimeInterface {
    
    companion object
}
