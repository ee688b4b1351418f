/*
 * Declares the amount and the network-dependent address that TxOut reads natively.
 */
package io.talvolix.sdk

interface TxOutInterface {

    fun `address`(`network`: Network): kotlin.String

    fun `value`(): kotlin.ULong

    companion object
}
