/*
 * Declares the address string and optional label that GetAddress exposes.
 */
package io.talvolix.sdk

interface GetAddressInterface {

    fun `address`(): kotlin.String

    fun `label`(): kotlin.String?

    companion object
}
