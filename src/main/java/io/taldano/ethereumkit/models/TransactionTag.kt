/*
 * Builds tag strings for an address: fromAddress("0x1f") gives "from_0x1f", and toAddress gives
 * "to_0x1f".
 */
package io.taldano.ethereumkit.models

object TransactionTag {
    fun fromAddress(hex: String) = "from_$hex"
    fun toAddress(hex: String) = "to_$hex"
}
