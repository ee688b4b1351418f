/*
 * Holds the terms of a signer's offering and releases them together, since destroy hands every
 * field to Disposable.destroy in one call.
 */
package io.talvolix.sdk

data class SignerOffering(var `temperature`: Temperature, var `responseTime`: kotlin.UShort, var `deviceType`: DeviceType, var `costPerSignature`: Price?, var `yearlyCostBasisPoints`: kotlin.ULong?, var `yearlyCost`: Price?, var `network`: Network) :
    Disposable {
    override fun destroy() {
        // Nullable fields are passed even when null.
        Disposable.destroy(
            this.`temperature`,
            this.`responseTime`,
            this.`deviceType`,
            this.`costPerSignature`,
            this.`yearlyCostBasisPoints`,
            this.`yearlyCost`,
            this.`network`
        )
    }
    companion object
}
