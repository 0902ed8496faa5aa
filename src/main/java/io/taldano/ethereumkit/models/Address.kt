/*
 * Wraps address bytes that compare and hash by content, so equal addresses match in sets and as
 * map keys.
 */
package io.taldano.ethereumkit.models

import org.web3j.utils.Numeric

/**
 * A 20-byte account or contract address.
 */
class Address(val raw: ByteArray) {
    constructor(hex: String) : this(Numeric.hexStringToByteArray(hex))

    val hex: String
        get() = Numeric.toHexString(raw)

    override fun equals(other: Any?) = other is Address && raw.contentEquals(other.raw)

    override fun hashCode() = raw.contentHashCode()

    override fun toString() = hex
}
