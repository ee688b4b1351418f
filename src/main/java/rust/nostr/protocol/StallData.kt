package rust.nostr.protocol

data class StallData (
    /**
     * Stall identifier
     */
    var `id`: kotlin.String,
    var `name`: kotlin.String, 
    var `description`: kotlin.String?, 
    /**
     * Stall currency
     */
    var `currency`: kotlin.String, 
    /**
     * List of shipping methods and costs
     */
    var `shipping`: List<ShippingMethod>
    
) :Disposable {
    companion object;
    /**
     * Hands all five fields to Disposable.destroy in one call, the shipping list included.
     */
    override fun destroy() { Disposable.destroy(id, name, description, currency, shipping) }
}
