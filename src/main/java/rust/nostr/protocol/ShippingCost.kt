package rust.nostr.protocol

/**
 * Shipping method id and cost of a product (NIP-15).
 */
data class ShippingCost (
    var `id`: String,
    var `cost`: Double
) {
    companion object
}
