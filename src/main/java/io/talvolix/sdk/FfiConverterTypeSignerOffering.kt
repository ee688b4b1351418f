/*
 * Serializes a SignerOffering record as its seven fields laid end to end, with no tag or length
 * prefix, each field encoded by its own converter. read, allocationSize and write must all use the
 * same field order: temperature, responseTime, deviceType, costPerSignature,
 * yearlyCostBasisPoints, yearlyCost, network. This matters because read passes the values to the
 * constructor by position.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSignerOffering: FfiConverterRustBuffer<SignerOffering> {
    override fun read(buf: ByteBuffer): SignerOffering {
        // Arguments are evaluated left to right, so the buffer is taken in exactly the order write
        // produced it.
        return SignerOffering(
            FfiConverterTypeTemperature.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterTypeDeviceType.read(buf),
            FfiConverterOptionalTypePrice.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalTypePrice.read(buf),
            FfiConverterTypeNetwork.read(buf),
        )
    }

    override fun allocationSize(value: SignerOffering) = (
            FfiConverterTypeTemperature.allocationSize(value.temperature)
            + FfiConverterUShort.allocationSize(value.responseTime)
            + FfiConverterTypeDeviceType.allocationSize(value.deviceType)
            + FfiConverterOptionalTypePrice.allocationSize(value.costPerSignature)
            + FfiConverterOptionalULong.allocationSize(value.yearlyCostBasisPoints)
            + FfiConverterOptionalTypePrice.allocationSize(value.yearlyCost)
            + FfiConverterTypeNetwork.allocationSize(value.network)
    )

    override fun write(value: SignerOffering, buf: ByteBuffer) {
        FfiConverterTypeTemperature.write(value.temperature, buf)
        FfiConverterUShort.write(value.responseTime, buf)
        FfiConverterTypeDeviceType.write(value.deviceType, buf)
        FfiConverterOptionalTypePrice.write(value.costPerSignature, buf)
        FfiConverterOptionalULong.write(value.yearlyCostBasisPoints, buf)
        FfiConverterOptionalTypePrice.write(value.yearlyCost, buf)
        FfiConverterTypeNetwork.write(value.network, buf)
    }
}
