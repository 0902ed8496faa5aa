/*
 * Shows a proposal that is about to be created and sends it. The display strings are computed once
 * from CreateProposalData when the view model is built. send sets sendResult to Sending and then
 * stores whatever the service's create returns.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalService
import io.taldano.bankwallet.modules.send.SendResult
import kotlinx.coroutines.launch

data class CreateProposalConfirmationUiState(
    val title: String,
    val desc: String,
    val amount: String,
    val isOncePay: Boolean,
    val startDate: String,
    val endDate: String,
    val payTimes: Long,
)

/** Shows the proposal to create and sends it to the proposal contract. */
class SafeFourCreateProposalConfirmationViewModel(
    val wallet: Wallet,
    private val data: SafeFourProposalModule.CreateProposalData,
    private val service: SafeFourProposalService,
) : ViewModel() {
    /**
     * A pay count of 1 counts as a single payment; any other count is shown as instalments between
     * the start and end dates.
     */
    val uiState = CreateProposalConfirmationUiState(data.title, data.description, NodeConvertFactory.formatSafe(data.payAmount),
        data.payTimes == 1L, SafeFourProposalModule.formatTime(data.startPayTime), SafeFourProposalModule.formatTime(data.endPayTime),
        data.payTimes)

    var sendResult by mutableStateOf<SendResult?>(null)
        private set

    /**
     * sendResult holds Sending until the service answers. The create call suspends instead of
     * blocking the main thread.
     */
    fun send() {
        sendResult = SendResult.Sending
        viewModelScope.launch { sendResult = service.create(data) }
    }
}
