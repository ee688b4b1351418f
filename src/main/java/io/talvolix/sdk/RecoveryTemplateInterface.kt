package io.talvolix.sdk

/**
 * Declares no members and serves only as the type RecoveryTemplate implements.
 */
interface RecoveryTemplateInterface {

    companion object
}
