/*
 * Immutable state in which fee text defaults to null, while both flags must be supplied.
 */
package io.taldano.bankwallet.modules.safe4.src20

data class DeployPromotionUIState(
    val fee: String? = null,
    val canUpdate: Boolean,
    val showConfirmationDialog: Boolean
)
