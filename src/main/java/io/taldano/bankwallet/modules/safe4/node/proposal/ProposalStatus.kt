/*
 * Maps an integer proposal state code to one of three singleton statuses and gives each a
 * localized title from string resources for display.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.TranslatableString

sealed class ProposalStatus {
    object Voting : ProposalStatus()
    object Adopt : ProposalStatus()
    object Lose : ProposalStatus()

    companion object {
        fun getStatus(type: Int): ProposalStatus {
            return when (type) {
                0 -> {
                    Voting
                }
                1 -> {
                    Adopt
                }
                else -> {
                    Lose
                }
            }
        }
    }

    /**
     * The title is a resource reference, so the displayed text follows the device locale.
     */
    fun title(): TranslatableString {
        return when (this) {
            is Voting -> {
                TranslatableString.ResString(R.string.Safe_Four_Proposal_State_Voting)
            }
            is Adopt -> {
                TranslatableString.ResString(R.string.Safe_Four_Proposal_State_Adopt)
            }
            is Lose -> {
                TranslatableString.ResString(R.string.Safe_Four_Proposal_State_Lose)
            }
            else -> {
                TranslatableString.PlainString("")
            }
        }
    }
}
