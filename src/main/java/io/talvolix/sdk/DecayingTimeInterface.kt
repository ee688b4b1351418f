/*
 * DecayingTime's interface declares no methods and holds only a companion.
 */
package io.talvolix.sdk

public interface DecayingTimeInterface {
    
    companion object
}
