/*
 * Serializes a PolicyPathSigner record as its signer followed by an optional policy path selector,
 * delegating both fields to their own converters in that fixed order. How an absent selector is
 * marked is left to the optional selector converter.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterTypePolicyPathSigner: FfiConverterRustBuffer<PolicyPathSigner> {
    override fun read(buf: ByteBuffer): PolicyPathSigner {
        return PolicyPathSigner(
            signer = FfiConverterTypeSigner.read(buf),
            policyPath = FfiConverterOptionalTypePolicyPathSelector.read(buf),
        )
    }

    override fun allocationSize(value: PolicyPathSigner) = (
            FfiConverterTypeSigner.allocationSize(value.signer) +
                    FfiConverterOptionalTypePolicyPathSelector.allocationSize(value.policyPath)
            )

    override fun write(value: PolicyPathSigner, buf: ByteBuffer) {
        FfiConverterTypeSigner.write(value.signer, buf)
        FfiConverterOptionalTypePolicyPathSelector.write(value.policyPath, buf)
    }
}
