package io.talvolix.sdk

/**
 * Devices
 */
enum class DeviceType {
    
    /**
     * Coldcard
     */
    COLDCARD,
    /**
     * Bit Box 2
     */
    BIT_BOX02,
    /**
     * Ledger
     */
    LEDGER,
    /**
     * Mobile Device
     */
    MOBILE,
    /**
     * Desktop/laptop Device
     */
    DESKTOP,
    /**
     * Cloud-based signer
     */
    CLOUD_BASED,
    /**
     * Undisclosed
     */
    UNDISCLOSED,
    /**
     * Unknown
     */
    UNKNOWN;
    /**
     * The empty companion lets extension functions be declared on DeviceType itself.
     */
    companion object
}
