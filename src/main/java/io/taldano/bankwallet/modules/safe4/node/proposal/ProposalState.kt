package io.taldano.bankwallet.modules.safe4.node.proposal

/**
 * A data class, so equality compares proposalId, address and state.
 */
data class ProposalState(
    val proposalId: Int,
    val address: String,
    val state: Int
)
