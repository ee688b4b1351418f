/*
 * Sealed choice of three cases: the New and LastUnused singletons, or Peek carrying an unsigned
 * index.
 */
package io.talvolix.sdk

sealed class AddressIndex {
    object New: AddressIndex()
    
    object LastUnused: AddressIndex()
    
    data class Peek(
        val `index`: kotlin.UInt
        ) : AddressIndex() {
        companion object
    }

    companion object
}
