/*
 * Models the three vote choices and gives each a localized title. getStatus turns an integer vote
 * state into one of these choices.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.TranslatableString

sealed class ProposalVoteStatus {
    object Agree : ProposalVoteStatus()
    object Refuse : ProposalVoteStatus()
    object Abstain : ProposalVoteStatus()

    fun title(): TranslatableString {
        return when (this) {
            Agree -> {
                TranslatableString.ResString(R.string.Safe_Four_Proposal_Vote_Agree)
            }

            Refuse -> {
                TranslatableString.ResString(R.string.Safe_Four_Proposal_Vote_Refuse)
            }

            Abstain -> {
                TranslatableString.ResString(R.string.Safe_Four_Proposal_Vote_Give_up)
            }

            else -> {
                // The three objects declared here never reach this branch. It yields an empty
                // plain string.
                TranslatableString.PlainString("")
            }
        }
    }

    companion object {
        fun getStatus(value: Int): ProposalVoteStatus {
            // Only 1 and 2 are distinct codes. 0, 3, negative numbers and every other value become
            // Abstain, so any unknown state is shown with the abstain title.
            return when (value) {
                1 -> Agree
                2 -> Refuse
                else -> Abstain
            }
        }
    }
}
