/*
 * Declares read access to a subscription's filters and its string id.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Filter

interface ActiveSubscriptionInterface {
    fun filters(): List<Filter>

    fun id(): String

    companion object

}
