package io.talvolix.sdk

/**
 * Declares no members and serves only as the type RelativeLockTime implements.
 */
interface RelativeLockTimeInterface {

    companion object
}
