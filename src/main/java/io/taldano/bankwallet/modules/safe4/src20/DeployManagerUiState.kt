/*
 * Immutable state with an optional ManagerItem list that defaults to null, not empty.
 */
package io.taldano.bankwallet.modules.safe4.src20

data class DeployManagerUiState(
    val list: List<ManagerItem>? = null
)
