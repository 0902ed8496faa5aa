/*
 * Loads the wallet's lock records on the IO dispatcher, both when created and after each send. It
 * turns each record into a WithDrawLockedInfo and emits a state that holds only the pages shown so
 * far. The screen calls onBottomReached to page further and check to pick one record, then
 * showConfirmation, then withdraw or withdrawAllEnable. Both withdraw paths go through send, which
 * closes the dialog, sends the ids through WithdrawService, reports the outcome in sendResult and
 * reloads.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.core.ViewModelUiState
import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawLockedInfo
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawLockedUiState
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The wallet's lock records, read from the chain and shown page by page; an unlocked one, or all of them, is withdrawn. */
class LockedInfoViewModel(
    val wallet: Wallet,
    private val evmKitWrapper: EvmKitWrapper,
    private val connectivityManager: ConnectivityManager,
) : ViewModelUiState<WithDrawLockedUiState>() {
    private val service = WithdrawService(evmKitWrapper)
    private var records: List<WithDrawLockedInfo>? = null
    /**
     * Number of records put in the state. It starts at one page (20) and grows by pageSize in
     * onBottomReached.
     */
    private var shown = pageSize
    /**
     * The record last passed to check. withdraw sends it only while its withdrawEnable is true.
     */
    private var checked: WithDrawLockedInfo? = null
    private var showConfirmDialog = false

    var sendResult by mutableStateOf<SendResult?>(null)

    init {
        load()
    }

    // Set on the main thread, where the screen reads it.
    private fun load() {
        viewModelScope.launch {
            val kit = evmKitWrapper.evmKit
            // A failed read becomes an empty list, so the screen shows no data instead of staying
            // null (loading).
            records = runCatching {
                withContext(Dispatchers.IO) {
                    val height = kit.lastBlockHeight
                    AccountManager.getRecords(kit, kit.receiveAddress).map {
                        // withdrawEnable holds once the unlock height is at or below the last
                        // block: unlockHeight 1000 at height 1000 is withdrawable.
                        // addLockDayEnable holds while lockDay is under
                        // SafeFourModule.MAX_LOCK_DAY.
                        WithDrawLockedInfo(it.id, NodeConvertFactory.formatSafe(it.amount), it.unlockHeight <= height,
                            it.lockDay < SafeFourModule.MAX_LOCK_DAY, it.unlockHeight, it.releaseHeight,
                            it.frozenAddr?.hex.orEmpty(), it.votedAddr?.hex)
                    }
                }
            }.getOrDefault(listOf())
            emitState()
        }
    }

    /**
     * The list is null until the first load ends. canWithdrawAll looks at every record, not only
     * the shown ones.
     */
    override fun createState() =
        WithDrawLockedUiState(records?.take(shown), records.orEmpty().any { it.withdrawEnable }, showConfirmDialog)

    fun onBottomReached() {
        // With 45 records, shown goes 20, 40, 60 and then stops; take(60) returns all 45.
        if (shown >= records.orEmpty().size) return
        shown += pageSize
        emitState()
    }

    fun hasConnection() = connectivityManager.isConnected

    fun check(info: WithDrawLockedInfo) {
        checked = info
    }

    fun showConfirmation() {
        showConfirmDialog = true
        emitState()
    }

    fun closeDialog() {
        showConfirmDialog = false
        emitState()
    }

    /**
     * listOfNotNull yields an empty list when nothing is checked or the checked record is still
     * locked. send then only closes the dialog.
     */
    fun withdraw() = send(listOfNotNull(checked?.takeIf { it.withdrawEnable }?.id))

    /** Withdraws every record that is unlocked. */
    fun withdrawAllEnable() = send(records.orEmpty().filter { it.withdrawEnable }.map { it.id })

    private fun send(ids: List<Long>) {
        // The dialog closes even when there is nothing to send.
        closeDialog()
        if (ids.isEmpty()) return
        sendResult = SendResult.Sending
        viewModelScope.launch {
            sendResult = if (service.withdraw(ids) != null) SendResult.Sent()
            else SendResult.Failed(HSCaution(TranslatableString.ResString(R.string.SAFE4_Withdraw_Send_Fail)))
            // Reloading shows the records' state after the send.
            load()
        }
    }

    companion object {
        private const val pageSize = 20
    }
}
