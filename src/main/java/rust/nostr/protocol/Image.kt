package rust.nostr.protocol

/**
 * An image URL with its optional dimensions.
 */
data class Image (
    var `url`: String,
    var `dimensions`: ImageDimensions?
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.`url`,
            this.`dimensions`
        )
    }

    companion object
}
