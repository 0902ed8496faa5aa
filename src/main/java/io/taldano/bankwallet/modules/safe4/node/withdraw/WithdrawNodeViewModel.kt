/*
 * Reads the wallet's lock records on IO, both when created and after each send, and keeps those
 * the select predicate accepts. The user checks unlocked records, and the checked ones are
 * withdrawn in one transaction. Check state lives in immutable items, so check and selectAll
 * replace the list with copies and then emit. A reload after a send rebuilds every item unchecked.
 * WithdrawVoteViewModel fixes the predicate to records that have a voted address.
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
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawInfo
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawNodeUiState
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import io.taldano.ethereumkit.contracts.safe4.LockRecord
import io.taldano.ethereumkit.core.EthereumKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The wallet's lock records that [select] picks, read from the chain; the checked ones, once unlocked, are withdrawn. */
open class WithdrawNodeViewModel(
    private val evmKitWrapper: EvmKitWrapper,
    private val connectivityManager: ConnectivityManager,
    private val select: (EthereumKit, LockRecord) -> Boolean,
) : ViewModelUiState<WithDrawNodeUiState>() {
    private val service = WithdrawService(evmKitWrapper)
    private var list: List<WithDrawInfo>? = null
    private var showConfirmDialog = false

    var sendResult by mutableStateOf<SendResult?>(null)

    init {
        load()
    }

    // The list is set on the main thread, where the screen reads it.
    private fun load() {
        viewModelScope.launch {
            val kit = evmKitWrapper.evmKit
            // Any failure in the read, including one thrown by select, becomes an empty list.
            list = runCatching {
                withContext(Dispatchers.IO) {
                    val height = kit.lastBlockHeight
                    // select runs on the IO dispatcher inside runCatching, so a predicate may do
                    // blocking work.
                    AccountManager.getRecords(kit, kit.receiveAddress).filter { select(kit, it) }.map {
                        WithDrawInfo(it.id, it.unlockHeight, it.releaseHeight, NodeConvertFactory.formatSafe(it.amount),
                            (it.frozenAddr ?: it.votedAddr)?.hex.orEmpty(), it.unlockHeight <= height)
                    }
                }
            }.getOrDefault(listOf())
            emitState()
        }
    }

    /**
     * enableWithdraw turns true once any item is checked, and it stays false while loading.
     */
    override fun createState() = WithDrawNodeUiState(list, list.orEmpty().any { it.checked }, showConfirmDialog)

    fun check(id: Long) {
        // Only an enabled (unlocked) item toggles. An unknown id or a locked item leaves every
        // item as it was.
        list = list?.map { if (it.id == id && it.enable) it.copy(checked = !it.checked) else it }
        emitState()
    }

    fun selectAll(selected: Boolean) {
        // selectAll(true) checks only the enabled items, and selectAll(false) clears them all.
        list = list?.map { it.copy(checked = selected && it.enable) }
        emitState()
    }

    fun hasConnection() = connectivityManager.isConnected

    fun showConfirmation() {
        showConfirmDialog = true
        emitState()
    }

    fun closeDialog() {
        showConfirmDialog = false
        emitState()
    }

    fun withdraw() {
        closeDialog()
        sendResult = SendResult.Sending
        viewModelScope.launch {
            // The ids are taken from the list when the coroutine runs.
            val sent = service.withdraw(list.orEmpty().filter { it.checked }.map { it.id }) != null
            sendResult = if (sent) SendResult.Sent() else SendResult.Failed(HSCaution(TranslatableString.ResString(R.string.SAFE4_Withdraw_Send_Fail)))
            // The reload replaces the list, so every checked mark is cleared.
            load()
        }
    }
}
