package io.taldano.bankwallet.modules.safe4.src20

/**
 * Every field must be supplied; deployDesc is an Int and has no default.
 */
data class DeployUiState(
    val type: DeployType,
    val deployDesc: Int,
    val proceedEnabled: Boolean,
    val showConfirmationDialog: Boolean
)
