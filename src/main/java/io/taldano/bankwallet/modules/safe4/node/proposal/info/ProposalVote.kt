/*
 * Pairs a voter address with its raw integer vote state.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

data class ProposalVote(
    val address: String,
    val state: Int
)
