/*
 * Immutable state where supply and balance are held as strings, not numbers.
 */
package io.taldano.bankwallet.modules.safe4.src20

data class DeployDestroyUIState(
    val totalSupply: String,
    val balance: String,
    val canUpdate: Boolean,
    val showConfirmationDialog: Boolean
)
