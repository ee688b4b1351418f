package rust.nostr.protocol

/**
 * Implemented by ShippingMethod. name and regions return a ShippingMethod, which allows chained
 * calls.
 */
interface ShippingMethodInterface {
    
    fun `getShippingCost`(): ShippingCost
    
    fun `name`(`name`: kotlin.String): ShippingMethod
    
    fun `regions`(`regions`: List<kotlin.String>): ShippingMethod
    
    companion object
}
