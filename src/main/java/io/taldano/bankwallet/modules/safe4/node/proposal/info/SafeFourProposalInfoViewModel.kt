/*
 * Backs the proposal detail page: it formats the proposal once, loads the votes cast on it, and
 * sends this wallet's vote. load reads the chain's votes and the locally stored vote on the IO
 * dispatcher, then derives myVote and whether voting is allowed. onVote and onCancelVote open and
 * close the confirmation dialog. vote sends the chosen code, saves it in ProposalStateStorage on
 * success, starts a reload, and then publishes the result in sendResult.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.storage.ProposalStateStorage
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalInfo
import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalState
import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalStatus
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalService
import io.taldano.bankwallet.modules.send.SendResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class ProposalInfoUiState(
    val votes: List<ProposalVoteViewItem>?,
    val myVote: ProposalVoteStatus?,
    val voteEnable: Boolean,
    val showConfirmation: Boolean,
)

/**
 * One proposal, the votes cast on it, and this wallet's vote (1 agree, 2 refuse, 3 abstain), which
 * is kept in the ProposalState table once sent.
 */
class SafeFourProposalInfoViewModel(
    val wallet: Wallet,
    val proposalInfo: ProposalInfo,
    private val service: SafeFourProposalService,
    private val stateStorage: ProposalStateStorage,
) : ViewModel() {
    val status: ProposalStatus = ProposalStatus.getStatus(proposalInfo.state)
    val amount = NodeConvertFactory.formatSafe(proposalInfo.payAmount)
    val startDate = SafeFourProposalModule.formatTime(proposalInfo.startPayTime)
    val endDate = SafeFourProposalModule.formatTime(proposalInfo.endPayTime)
    val isOncePay = proposalInfo.payTimes == 1L

    /**
     * 0 until a button is pressed; vote sends whatever value is held here.
     */
    var voteType by mutableStateOf(0)
        private set

    var sendResult by mutableStateOf<SendResult?>(null)
        private set

    var uiState by mutableStateOf(ProposalInfoUiState(null, null, false, false))
        private set

    init {
        // Starts loading as soon as the view model is built.
        load()
    }

    fun onVote(type: Int) {
        voteType = type
        uiState = uiState.copy(showConfirmation = true)
    }

    fun onCancelVote() {
        uiState = uiState.copy(showConfirmation = false)
    }

    fun vote() {
        // The dialog is closed before the send starts, so it is gone while the send runs.
        uiState = uiState.copy(showConfirmation = false)
        sendResult = SendResult.Sending
        viewModelScope.launch {
            val result = service.vote(proposalInfo.id, voteType)
            if (result is SendResult.Sent) {
                // Saves or updates the row keyed by this address and proposal id, so a later visit
                // shows the vote even before the chain lists it.
                withContext(Dispatchers.IO) {
                    val state = ProposalState(proposalInfo.id, service.address, voteType)
                    if (stateStorage.get(service.address, proposalInfo.id) == null) stateStorage.save(state) else stateStorage.update(state)
                }
                // load launches its own coroutine, so sendResult below may be set before the new
                // votes arrive.
                load()
            }
            // A failed send gets here without touching storage, which leaves voting enabled.
            sendResult = result
        }
    }

    private fun load() {
        viewModelScope.launch {
            val (votes, kept) = withContext(Dispatchers.IO) {
                // If reading the votes fails the result is null, but the stored vote is still
                // read.
                runCatching { service.votes(proposalInfo.id) }.getOrNull() to stateStorage.get(service.address, proposalInfo.id)
            }
            // The stored vote takes precedence over the chain's. The chain's list is searched by
            // address, compared ignoring case.
            val myVote = kept?.state ?: votes?.firstOrNull { it.address.equals(service.address, true) }?.state
            uiState = uiState.copy(
                votes = votes?.map { ProposalVoteViewItem(it.address, ProposalVoteStatus.getStatus(it.state)) } ?: uiState.votes,
                myVote = myVote?.let { ProposalVoteStatus.getStatus(it) },
                voteEnable = status == ProposalStatus.Voting && myVote == null,
            )
        }
    }
}
