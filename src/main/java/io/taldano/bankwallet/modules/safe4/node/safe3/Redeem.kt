/*
 * A saved redeem of one SAFE3 address: which parts held funds, and whether it succeeded.
 */
package io.taldano.bankwallet.modules.safe4.node.safe3

data class Redeem(
    val address: String,
    val existAvailable: Boolean,
    val existLocked: Boolean,
    val existMasterNode: Boolean,
    val success: Boolean,
)
