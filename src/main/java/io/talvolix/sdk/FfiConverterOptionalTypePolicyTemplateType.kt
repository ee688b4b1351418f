/*
 * Encodes a nullable PolicyTemplateType as a flag byte, 0 for null and 1 for present. When the
 * value is present, its FfiConverterTypePolicyTemplateType encoding follows. On read, any nonzero
 * flag is taken as present. A null value takes exactly 1 byte.
 */
package io.talvolix.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePolicyTemplateType: FfiConverterRustBuffer<PolicyTemplateType?> {
    override fun read(buf: ByteBuffer): PolicyTemplateType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePolicyTemplateType.read(buf)
    }

    override fun allocationSize(value: PolicyTemplateType?): Int {
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterTypePolicyTemplateType.allocationSize(value)
        }
    }

    override fun write(value: PolicyTemplateType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePolicyTemplateType.write(value, buf)
        }
    }
}
