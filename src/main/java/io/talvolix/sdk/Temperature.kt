package io.talvolix.sdk

/**
 * How exposed a signing device is; UNKNOWN covers devices that fit none of the other levels.
 */
enum class Temperature {
    /**
     * Warm Signing Device (Like NFC card or others that spend some time of their life
     * connected to the internet or not powered off)
     */
    WARM,
    /**
     * Cold Signing Device (like hardware wallet)
     */
    COLD,
    /**
     * Air Gapped Signing Device
     */
    AIR_GAPPED,
    /**
     * Unknown temperature
     */
    UNKNOWN;

    companion object
}
