/*
 * Holds one product's fields in a mutable data class; description, images, specs and categories
 * may be null, while shipping is a non-null list.
 */
package rust.nostr.protocol

data class ProductData (
    var `id`: String, 
    var `stallId`: String, 
    var `name`: String, 
    var `description`: String?, 
    var `images`: kotlin.collections.List<String>?, 
    var `currency`: String, 
    var `price`: kotlin.Double, 
    var `quantity`: kotlin.ULong, 
    var `specs`: List<List<String>>?, 
    var `shipping`: kotlin.collections.List<ShippingCost>, 
    var `categories`: kotlin.collections.List<String>?
) {
    companion object
}
