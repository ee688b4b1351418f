/*
 * Declares the mnemonic and optional passphrase that Seed reads natively.
 */
package io.talvolix.sdk

interface SeedInterface {

    fun `mnemonic`(): kotlin.String

    fun `passphrase`(): kotlin.String?

    companion object
}
