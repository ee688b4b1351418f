/*
 * Declares the chainable setters of a zap request, each returning a ZapRequestData.
 */
package rust.nostr.protocol

interface ZapRequestDataInterface {
    fun amount(amount: ULong): ZapRequestData

    fun `eventId`(`eventId`: EventId): ZapRequestData

    fun lnurl(lnurl: String): ZapRequestData

    companion object

}
