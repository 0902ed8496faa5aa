/*
 * Turns rewards from the user's own proposals into a checkable list of withdraw entries and
 * submits the checked ids through WithdrawService. start() asks proposalService to load items on
 * an IO coroutine, and each mineItemsObservable emission rebuilds withdrawList and emits state.
 * check() toggles entries in place, and buildUiState enables withdrawal only while some entry is
 * checked. showConfirmation opens the dialog, then withdraw() closes it, sends the checked ids and
 * publishes sendResult.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw.proposal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.ViewModelUiState
import io.taldano.bankwallet.core.providers.Translator
import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.core.subscribeIO
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.proposal.RewardInfo
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalService
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawInfo
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawNodeUiState
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawService
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.models.Address
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class WithdrawAvailableViewModel(val address: Address, val service: WithdrawService,
                                 val proposalService: SafeFourProposalService,
                                 private val connectivityManager: ConnectivityManager
) : ViewModelUiState<WithDrawNodeUiState>() {

    private val disposables = CompositeDisposable()

    private var withdrawList: List<WithDrawInfo>? = null
    private var rewards: MutableList<RewardInfo> = mutableListOf()

    /**
     * Set for the whole withdraw() run; showConfirmation checks it so no new dialog opens while a
     * withdrawal is still pending.
     */
    private var isWithdrawing = AtomicBoolean(false)
    private var showConfirmationDialog = false
    var sendResult by mutableStateOf<SendResult?>(null)

    init {
        // One withdraw entry per reward of each own proposal, paid amount split evenly over pay times
        disposables.add(proposalService.mineItemsObservable.subscribeIO {
            // Each entry shows payAmount divided by payTimes with BigInteger truncation, e.g. 10
            // paid over 3 times shows 3 per entry; payTimes of zero makes divide throw
            // ArithmeticException.
            val list = ArrayList<WithdrawModule.WithDrawInfo>()
            it.forEach { info ->
                if (info.rewordsIds.size > 0) {
                    rewards.addAll(info.rewordsIds)
                    for (i in info.rewordsIds.indices) {
                        list.add(
                            WithDrawInfo(
                                info.rewordsIds[i].id,
                                info.rewordsIds[i].unlockHeight,
                                null,
                                NodeConvertFactory.formatSafe(
                                    info.payAmount.divide(
                                        info.payTimes.toBigInteger()
                                    )
                                ),
                                info.creator,
                                true
                            ) )
                }
                }
            }
            // Replaces the whole list, so every emission discards any earlier in-place check
            // toggles.
            this.withdrawList = list
            emitState()
        })
        start()
    }


    override fun createState(): WithDrawNodeUiState {
       return buildUiState()

    }

    private fun buildUiState(): WithDrawNodeUiState {
        // A null list counts as nothing checked, so the second state field is false.
        val checkedList = withdrawList?.filter { it.checked } ?: listOf()
        return WithDrawNodeUiState(withdrawList, checkedList.isNotEmpty(),showConfirmationDialog)

    }

    fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            proposalService.loadMineItems()
        }
    }

    fun onBottomReached() {

    }

    /**
     * Flips every entry whose id matches, mutating the shared objects, then re-emits so the UI
     * picks up the change.
     */
    fun check(lockId: Long) {
        withdrawList?.forEach {
            if(it.id==lockId){
                it.checked = !it.checked
            }
        }
        emitState()
    }

    fun hasConnection(): Boolean {
        return connectivityManager.isConnected
    }

    fun closeDialog() {
        showConfirmationDialog = false
        emitState()
    }

    fun showConfirmation() {
        if (isWithdrawing.get()) {
            return
        }
        showConfirmationDialog = true
        emitState()
    }

    /**
     * The flag is set before the coroutine starts, so showConfirmation is blocked as soon as
     * withdraw() is called.
     */
    fun withdraw() {
        closeDialog()
        isWithdrawing.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            withdrawList?.let {
                try {
                    // A null result from the service is turned into an exception, so it takes the
                    // same Failed path as a thrown error.
                    service.withdraw( it.filter { info -> info.checked }
                        .map { info -> info.id }) ?: throw IllegalStateException(Translator.getString(R.string.SAFE4_Withdraw_Send_Fail))
                    sendResult = SendResult.Sent()
                    // On success only unchecked entries remain, which removes the ones just sent
                    // from the list.
                    withdrawList = it.filter { info -> !info.checked }
                    emitState()
                } catch (e: Exception) {
                    sendResult = SendResult.Failed(caution = NodeConvertFactory.createCaution(e))
                } finally {
                    // Runs on both success and failure, so a new confirmation can be opened
                    // afterwards.
                    isWithdrawing.set(false)
                }
            }

        }

    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the mineItemsObservable subscription so no further emissions touch this
        // ViewModel.
        disposables.clear()
    }
}
