/*
 * Pairs a voter address with its decoded vote status for display.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

data class ProposalVoteViewItem(
    val address: String,
    val state: ProposalVoteStatus
)
