/*
 * Immutable state holding supply and balance as text, plus two flags.
 */
package io.taldano.bankwallet.modules.safe4.src20

data class DeployAdditionalUIState(
    val totalSupply: String,
    val balance: String,
    val canUpdate: Boolean,
    val showConfirmationDialog: Boolean
)
